/*
 * Computes the squared Euclidean distance between two points, skipping the square root.
 */
package app.facetrack

import android.graphics.PointF

object Geometry {

    fun squaredDistance(a: PointF, b: PointF): Float {
        val dx = a.x - b.x
        val dy = a.y - b.y
        return dx * dx + dy * dy
    }
}
