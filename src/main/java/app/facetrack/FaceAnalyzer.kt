/*
 * Runs ML Kit face detection on CameraX analysis frames. Each frame goes through analyze to an
 * MlKitAnalyzer that owns the detector. Detection results are handed on the main thread to a
 * DetectionConsumer built from the shared TaskQueue and this analyzer. The other overrides pass
 * CameraX's queries and the transform through unchanged, so CameraX sees the processor's own
 * settings.
 */
package app.facetrack

import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.core.os.ExecutorCompat
import app.consumers.DetectionConsumer
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

/**
 * The overrides forward to processor. analyze also records the larger side of the frame.
 */
class FaceAnalyzer(queue: TaskQueue) : ImageAnalysis.Analyzer {
    /**
     * Landmarks and eye and smile classification are on and contours are off, in fast mode. Faces
     * narrower than 15% of the image width are not reported.
     */
    val detector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setMinFaceSize(0.15f)
            .build()
    )
    /**
     * The executor wraps a main-looper Handler, so the consumer runs on the UI thread.
     */
    val processor = MlKitAnalyzer(
        listOf(detector),
        ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL,
        ExecutorCompat.create(Handler(Looper.getMainLooper())),
        DetectionConsumer(queue, 1, this),
    )
    var maxSize: Int = 640

    override fun updateTransform(matrix: Matrix?) {
        processor.updateTransform(matrix)
    }

    override fun getDefaultTargetResolution(): Size? {
        return processor.defaultTargetResolution
    }

    override fun analyze(image: ImageProxy) {
        // Stays 640 until a frame arrives. Afterwards it holds the larger of its width and
        // height.
        maxSize = maxOf(image.width, image.height)
        processor.analyze(image)
    }

    override fun getTargetCoordinateSystem(): Int {
        return processor.targetCoordinateSystem
    }
}
