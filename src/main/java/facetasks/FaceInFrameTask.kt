package facetasks

import app.facetrack.Task
import com.google.mlkit.vision.face.Face

/**
 * Done as soon as one face is in the frame.
 */
class FaceInFrameTask : Task {
    override fun start() {}

    override fun process(data: Face?): Boolean {
        return data != null
    }
}
