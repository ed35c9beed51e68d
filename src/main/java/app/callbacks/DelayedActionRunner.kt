package app.callbacks

import androidx.camera.core.ImageProxy
import com.bs.doostino.app.widgets.StepsCircularProgressBar

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DelayedActionRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as ImageProxy).close()
            2 -> StepsCircularProgressBar.showProgress(target as StepsCircularProgressBar)
        }
    }
}
