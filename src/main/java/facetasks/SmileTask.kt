package facetasks

import app.facetrack.Task
import com.google.mlkit.vision.face.Face

/**
 * Done when the face smiles (smiling probability above 0.7).
 */
class SmileTask : Task {
    override fun start() {}

    override fun process(data: Face?): Boolean {
        return (data?.smilingProbability ?: 0f) > 0.7f
    }
}
