/*
 * Fans one detection input out to a list of detectors. The list holds a single CloudDetector when
 * the options report enabled and is empty otherwise, so detect then does nothing.
 */
package app.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class DetectorComposite implements Detector {
    public final ArrayList detectors = new ArrayList();

    public DetectorComposite(Context context, DetectorOptions detectorOptions) {
        if (detectorOptions.isEnabled()) {
            this.detectors.add(new CloudDetector(context, detectorOptions));
        }
    }

    @Override
    public final void detect(DetectionInput detectionInput) {
        // Detectors run in insertion order; an exception thrown by one stops the rest.
        Iterator it = this.detectors.iterator();
        while (it.hasNext()) {
            ((Detector) it.next()).detect(detectionInput);
        }
    }
}
