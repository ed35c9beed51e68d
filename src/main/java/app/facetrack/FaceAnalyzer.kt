package app.facetrack

import android.os.Handler
import android.os.Looper
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.os.ExecutorCompat
import app.consumers.DetectionConsumer
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

/**
 * Runs the face detector on each analyzed frame and hands the faces to a DetectionConsumer
 * feeding the queue. (camera-mlkit-vision's MlKitAnalyzer, which did this, is not served here.)
 */
class FaceAnalyzer(queue: TaskQueue) : ImageAnalysis.Analyzer {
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
     * Results reach the consumer through a main-looper executor.
     */
    val executor = ExecutorCompat.create(Handler(Looper.getMainLooper()))
    val consumer = DetectionConsumer(queue, 1, this)
    var maxSize: Int = 640

    override fun getDefaultTargetResolution(): Size {
        return Size(480, 360)
    }

    override fun analyze(image: ImageProxy) {
        // Stays 640 until a frame arrives. Afterwards it holds the larger side of the frame.
        maxSize = maxOf(image.width, image.height)
        val input = InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees)
        // The frame is closed once detection ends, so the camera can deliver the next one.
        detector.process(input)
            .addOnSuccessListener(executor) { faces -> consumer.accept(faces) }
            .addOnCompleteListener(executor) { image.close() }
    }
}
