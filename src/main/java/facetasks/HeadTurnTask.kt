package facetasks

import app.facetrack.Task
import com.google.mlkit.vision.face.Face

/**
 * Done once the head was seen turned to both sides, more than 20 degrees each way.
 */
class HeadTurnTask : Task {
    private var turnedLeft = false
    private var turnedRight = false

    override fun start() {
        turnedLeft = false
        turnedRight = false
    }

    override fun process(data: Face?): Boolean {
        if (data == null) return false
        if (data.headEulerAngleY > 20f) turnedLeft = true
        if (data.headEulerAngleY < -20f) turnedRight = true
        return turnedLeft && turnedRight
    }
}
