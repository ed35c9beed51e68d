package balloon.popup

import com.skydoves.balloon.Balloon

/**
 * [BalloonDismissRunnable] is a [Runnable] instance for dismissing the balloon.
 */
internal class BalloonDismissRunnable(
    private val balloon: Balloon,
) : Runnable {
    /**
     * Wrapping the call lets it be posted to a Handler or view for later execution.
     */
    override fun run() {
        balloon.d()
    }
}
