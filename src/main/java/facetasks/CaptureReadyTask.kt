package facetasks

import app.facetrack.Task
import com.google.mlkit.vision.face.Face

/**
 * The last step: it never completes by itself; the user takes the photo with the capture button.
 */
class CaptureReadyTask : Task {
    override fun start() {}

    override fun process(data: Face?): Boolean {
        return false
    }
}
