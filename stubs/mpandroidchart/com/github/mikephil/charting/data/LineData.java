// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served from Maven Central.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The lines of a LineChart. */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
