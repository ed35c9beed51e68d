// Stand-in for ML Kit face detection (com.google.mlkit.vision), which is not served from Maven
// Central (and whose model can not run on the JVM).
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/** One detected face. */
public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleY;
    private final Float smilingProbability;

    public Face(Rect boundingBox) {
        this(boundingBox, 0f, null);
    }

    /** A face turned by headEulerAngleY degrees (positive: to its left), smiling with the given probability (null: not classified). */
    public Face(Rect boundingBox, float headEulerAngleY, Float smilingProbability) {
        this.boundingBox = boundingBox;
        this.headEulerAngleY = headEulerAngleY;
        this.smilingProbability = smilingProbability;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }
}
