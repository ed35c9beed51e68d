package app.dispatch

import androidx.appcompat.widget.Toolbar
import app.callbacks.SurfaceProcessor
import camera.CameraStage
import camera.ImageHandle

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class ActionRunner(val target: Any, val kind: Int) : Runnable {
    /**
     * The unchecked cast is needed by the else branch, which treats target as a no-argument
     * function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each kind expects its own target type; a target of another type fails with
        // ClassCastException at the cast.
        when (kind) {
            // Collapses the toolbar's expanded action view, if one is shown.
            0 -> (target as Toolbar).q0?.b?.collapseActionView()
            1 -> (target as CameraStage.ClearableCache).clear()
            2 -> (target as ImageHandle).close()
            3 -> (target as SurfaceProcessor.Session).release()
            4 -> {
                target as androidx.room.m_2
                // The observer is never set at this point, so this branch always fails.
                throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
            }
            else -> ir.dorravo.m.c_2.a(target as () -> Unit)
        }
    }
}
