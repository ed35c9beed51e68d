package app.callbacks

import android.util.Log
import camera.ImageHandle
import com.bs.doostino.app.widgets.StepsCircularProgressBar

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DelayedActionRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Kind 3 has no branch of its own, so it falls into else and must be the messaging request
        // type.
        when (kind) {
            0 -> (target as SurfaceProcessor.Session).activate()
            1 -> (target as ImageHandle).close()
            2 -> StepsCircularProgressBar.showProgress(target as StepsCircularProgressBar)
            4 -> (target as com.google.firebase.installations.a_2).b(false)
            else -> {
                val request = target as com.google.firebase.messaging.c_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " +
                        request.a.action + " finishing."
                )
                // The request is finished with null only after the timeout warning is logged.
                request.b.d(null)
            }
        }
    }
}
