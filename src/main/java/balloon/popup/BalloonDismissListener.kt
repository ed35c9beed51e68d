package balloon.popup

import android.widget.PopupWindow
import com.skydoves.balloon.Balloon

/**
 * A dismiss listener for a [Balloon] instance. When the popup is dismissed, the `onDismiss()`
 * method cancels and resets any animation of the balloon content view, clears it, and then
 * calls the `d()` method of the `Balloon` instance.
 */
internal class BalloonDismissListener(
    private val balloon: Balloon,
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        // The animation is cancelled and reset before it is detached, so the content view keeps no
        // leftover animation state.
        balloon.c.balloonContent.run {
            animation?.apply {
                cancel()
                reset()
            }
            clearAnimation()
        }

        balloon.d()
    }
}
