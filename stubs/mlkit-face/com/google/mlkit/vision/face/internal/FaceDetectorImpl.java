// Stand-in for ML Kit face detection (com.google.mlkit.vision), which is not served from Maven
// Central (and whose model can not run on the JVM).
package com.google.mlkit.vision.face.internal;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.nio.ByteBuffer;
import java.util.List;

/** Reports the faces a test has handed to FaceDetection.setTestFaces; listeners run on the main thread. */
public class FaceDetectorImpl implements FaceDetector {
    private boolean closed;

    public FaceDetectorImpl(FaceDetectorOptions options) {
    }

    @Override
    public Task<List<Face>> process(InputImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        return Tasks.forResult(FaceDetection.getTestFaces());
    }

    @Override
    public Task<List<Face>> process(Bitmap bitmap, int rotationDegrees) {
        return process(InputImage.fromBitmap(bitmap, rotationDegrees));
    }

    @Override
    public Task<List<Face>> process(Image image, int rotationDegrees) {
        return process((InputImage) null);
    }

    @Override
    public Task<List<Face>> process(Image image, int rotationDegrees, Matrix matrix) {
        return process((InputImage) null);
    }

    @Override
    public Task<List<Face>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return process((InputImage) null);
    }

    @Override
    public int getDetectorType() {
        return TYPE_FACE_DETECTION;
    }

    @Override
    public void close() {
        closed = true;
    }
}
