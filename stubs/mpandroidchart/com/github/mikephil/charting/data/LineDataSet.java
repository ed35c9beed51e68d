// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served from Maven Central.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** The points of one line and its colour. */
public class LineDataSet {
    private final List<Entry> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
