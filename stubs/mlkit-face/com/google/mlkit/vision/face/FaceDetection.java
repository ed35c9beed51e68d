// Stand-in for ML Kit face detection (com.google.mlkit.vision), which is not served from Maven
// Central (and whose model can not run on the JVM).
package com.google.mlkit.vision.face;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FaceDetection {
    private static List<Face> testFaces = Collections.emptyList();

    private FaceDetection() {
    }

    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetectorImpl(options);
    }

    /** Test hook: the faces every detector finds from now on (none unless a test sets them). */
    public static synchronized void setTestFaces(List<Face> faces) {
        testFaces = new ArrayList<>(faces);
    }

    public static synchronized List<Face> getTestFaces() {
        return new ArrayList<>(testFaces);
    }
}
