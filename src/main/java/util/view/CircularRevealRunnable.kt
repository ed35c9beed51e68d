package util.view

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils

class CircularRevealRunnable(
    val duration: Long,
    val view: View,
) : Runnable {
    override fun run() {
        // createCircularReveal throws on a detached view, so a run arriving late does nothing.
        if (view.isAttachedToWindow) {
            view.visibility = View.VISIBLE

            // get the center for the clipping circle
            val cx: Int = view.width / 2
            val cy: Int = view.height / 2

            // get the final radius for the clipping circle
            val finalRadius: Float = Math.max(view.width, view.height).toFloat()

            // create the animator for this view
            val anim: Animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)

            // start the animation
            anim.duration = duration
            // A radius of max(width, height) exceeds the half-diagonal: for 200x100 it is 200
            // against about 112, so the corners are covered.
            anim.start()
        }
    }
}
