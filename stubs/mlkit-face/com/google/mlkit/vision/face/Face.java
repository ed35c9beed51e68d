// Stand-in for ML Kit face detection (com.google.mlkit.vision), which is not served from Maven
// Central (and whose model can not run on the JVM).
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/** One detected face. */
public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
