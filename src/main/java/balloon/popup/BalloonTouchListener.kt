package balloon.popup

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.skydoves.balloon.Balloon

/**
 * A listener for detecting touch events on a [Balloon] instance. If the touch event is an outside event,
 * the listener dismisses the balloon when the builder allows it by calling the `d()` method of the
 * `Balloon` instance. The listener returns `true` if the event was handled and consumed, or `false` otherwise.
 */
internal class BalloonTouchListener(private val balloon: Balloon) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean =
        when (event.action) {
            // ACTION_OUTSIDE is always consumed, whether or not dismissal is allowed. Other
            // actions return false and pass on to the view.
            MotionEvent.ACTION_OUTSIDE -> {
                if (balloon.b.A) {
                    balloon.d()
                }
                true
            }

            else ->
                false
        }
}
