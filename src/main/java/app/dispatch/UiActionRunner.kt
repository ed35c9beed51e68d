/*
 * kind picks what to do with target; target must be the type that branch casts to, or
 * ClassCastException is thrown.
 */
package app.dispatch

import android.view.View
import app.callbacks.SurfaceProcessor
import camera.CameraStage
import camera.CameraSurfaceRequest
import com.bs.doostino.app.activity.main.MainActivity

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class UiActionRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as VisibilityController).setVisible(false)
            1 -> (target as CameraSurfaceRequest).cancel()
            2 -> {
                val session = target as SurfaceProcessor.Session
                session.output?.close()
                // The processor is shut down only when the session has no active surface left.
                if (session.activeSurface == null) {
                    session.processor.shutdown()
                }
            }
            3 -> (target as CameraStage.PendingAction).execute()
            4 -> {
                androidx.activity.o_2.d(target)
                // The owner is missing here, so this branch always fails.
                throw NullPointerException()
            }
            else -> {
                // Any kind outside 0 to 4, such as 5 or -1, lands here.
                val activity = target as MainActivity
                activity.binding.contentdefault.txtSocketConnection.visibility = View.VISIBLE
            }
        }
    }
}
