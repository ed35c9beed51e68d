package facetasks

import app.facetrack.Task
import com.google.mlkit.vision.face.Face

/**
 * A new smile: the face must first stop smiling (probability under 0.3), then smile again (above
 * 0.7), so the first smile held on does not count.
 */
class SecondSmileTask : Task {
    private var relaxed = false

    override fun start() {
        relaxed = false
    }

    override fun process(data: Face?): Boolean {
        val smile = data?.smilingProbability ?: return false
        if (smile < 0.3f) relaxed = true
        return relaxed && smile > 0.7f
    }
}
