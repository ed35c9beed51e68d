/*
 * Describes a step that is started and then fed detected faces, which may be null.
 */
package app.facetrack

import com.google.mlkit.vision.face.Face

interface Task {
    fun process(data: Face?): Boolean
    fun start()
}
