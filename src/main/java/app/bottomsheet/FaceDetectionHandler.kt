/*
 * Logs the detected faces and passes them to the wrapped callback, then closes the detector, so
 * the detector is released right after the first result is handled.
 */
package app.bottomsheet

import android.util.Log
import com.google.mlkit.vision.face.internal.FaceDetectorImpl
import com.google.mlkit.vision.face.Face as DetectedFace

class FaceDetectionHandler(
    private val callback: Function1<List<DetectedFace>, Unit>,
    private val detector: FaceDetectorImpl
) : Function1<List<DetectedFace>, Unit> {
    override fun invoke(p1: List<DetectedFace>) {
        Log.i("faces", p1.toString())
        callback.invoke(p1)
        detector.close()
    }
}
