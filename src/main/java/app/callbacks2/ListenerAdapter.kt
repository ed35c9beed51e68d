/*
 * Routes a future resolver, a value supplier, swipe-to-refresh, a dialog action and a task
 * continuation onto one target held as Any, casting it to whatever each callback needs. Only
 * attach branches on kind. Kind 0 schedules a metering check on a session coordinator's executor,
 * and any other kind schedules option clearing on a capture options control. Either way the
 * completer is passed to the scheduled runnable and a fixed label string is returned at once. For
 * kind 0, an executor shutdown fails the completer immediately instead.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import dialogaction.DialogAction
import futures.FutureCallbacks
import interop.CaptureOptionsControl
import interop.OptionsRunnable
import app.profile2.LikerListFragment
import dialog.LoadingDialog
import suppliers.ValueSupplier
import tasks.TaskContinuation
import tasks.TaskResult
import java.util.concurrent.CountDownLatch
import java.util.concurrent.RejectedExecutionException

/**
 * Shared callback target for several listener interfaces; [kind] selects the
 * future that [attach] resolves.
 */
class ListenerAdapter(
    val target: Any,
    val kind: Int
) : FutureCallbacks.Resolver,
    ValueSupplier,
    SwipeRefreshLayout.OnRefreshListener,
    DialogAction,
    TaskContinuation {

    /**
     * Returns as soon as the work is queued; the completer travels with the runnable rather than
     * being completed here.
     */
    override fun attach(completer: FutureCallbacks.Completer): Any? {
        when (kind) {
            0 -> {
                val coordinator = target as SessionCoordinator
                try {
                    coordinator.executor.execute(
                        CameraTaskRunnable(coordinator, 0, completer)
                    )
                } catch (e: RejectedExecutionException) {
                    completer.setException(
                        RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
                }
                return "isMeteringRepeatingAttached"
            }
            else -> {
                // Every non-zero kind follows the same pattern, passing the completer to
                // OptionsRunnable on the control's executor.
                val control = target as CaptureOptionsControl
                control.executor.execute(
                    OptionsRunnable(control, 0, completer)
                )
                return "clearCaptureRequestOptions"
            }
        }
    }

    /**
     * Supplies the device-scaled minimum fling velocity from the ViewConfiguration target.
     */
    override fun get(): Any? = (target as ViewConfiguration).scaledMinimumFlingVelocity

    override fun onClick(dialog: LoadingDialog) {
        val activity = target as MainActivity
        activity.startActivity(Intent(activity, ProfileActivity::class.java))
    }

    /**
     * Paging restarts at page 1. The adapter is reset and the list is hidden until loadLikers
     * fills it again.
     */
    override fun onRefresh() {
        val fragment = target as LikerListFragment
        fragment.pageNumber = 1
        fragment.adapter.reset()
        fragment.binding.recyclerView.visibility = View.GONE
        fragment.loadLikers()
    }

    /**
     * The task result is never inspected, so the latch is counted down whether the task succeeded
     * or failed, releasing any thread waiting on it.
     */
    override fun then(task: TaskResult): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
