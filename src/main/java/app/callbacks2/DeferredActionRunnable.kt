/*
 * Wraps one of eight fixed actions behind a single Runnable so it can be posted to a handler or
 * executor. The constructor's kind picks the branch only when run() executes, and target is cast
 * to the type that branch expects, so a mismatched pair fails with ClassCastException at that
 * point. Any kind outside 0 to 6, negatives included, reaches the SearchView branch.
 */
package app.callbacks2

import android.hardware.camera2.CameraDevice
import android.widget.Toast
import androidx.activity.o_2
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.extra.CircularProgressBar
import com.google.android.material.search.SearchView
import compat.CameraManagerWrapper
import java.util.concurrent.ScheduledFuture

/** Runs one of several deferred actions, chosen by [kind], on [target]. */
class DeferredActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CameraDevice).close()
            1 -> (target as CameraManagerWrapper.AvailabilityForwarder).callback.onCameraAccessPrioritiesChanged()
            // Passing true also interrupts the task's thread if it is already running, not only a
            // pending start.
            2 -> (target as ScheduledFuture<*>).cancel(true)
            3 -> {
                o_2.d(target)
                throw NullPointerException()
            }
            4 -> (target as MainActivity).run {
                updateState(1, 1)
            }
            5 -> (target as CallActivity).run {
                Toast.makeText(this, "کاربر آنلاین نیست!", Toast.LENGTH_LONG).show()
            }
            6 -> CircularProgressBar.refresh(target as CircularProgressBar)
            else -> (target as SearchView).k()
        }
    }
}
