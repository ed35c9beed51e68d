package app.callbacks2

import android.content.Intent
import android.preference.PreferenceManager

import androidx.camera.core.impl.DeferrableSurface
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.profile.likes.LikesFragment
import capture.CaptureNode
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.event.AppExitEvent
import com.google.android.material.navigation.NavigationView
import futures.FutureAdapter
import sync.SyncGuard
import upload.TaskRunner

import ir.dorravo.internal.task.MetrixTask

import java.util.concurrent.atomic.AtomicReference

import dialogaction.DialogAction
import dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * onRefresh and execute ignore kind. Only onAction and attachCompleter dispatch on it.
 */
class MultiListener(val target: Any?, val kind : Int) : FutureAdapter.Resolver<Any?>,
    SwipeRefreshLayout.OnRefreshListener, DialogAction, NavigationView.b_2, SyncGuard.Section<Any?> {

    override fun onRefresh() {
        with(target as AdminUserMessageActivity){
            // Paging restarts from page 1 before the reload.
            page = 1
            loadData()
        }
    }

    override fun execute(): Any? {
        (target as TaskRunner).store.clear()
        return null
    }

    override fun onClick(dialog: LoadingDialog) {
        when(kind){
            5->{
                val fragment: Fragment = target as LikesFragment
                fragment.startActivity(Intent(fragment.requireContext(), ShopActivity::class.java))
            }
            else->{
                with(target as ProfileEditActivity){
                    // With a user, only this screen closes. Without one, default preferences are
                    // wiped, AppExitEvent is posted and every activity in the task's affinity is
                    // finished.
                    if (user != null) {
                        this.finish()
                    } else {
                        val settings = PreferenceManager.getDefaultSharedPreferences(this)
                        val editor = settings.edit()
                        editor.clear().apply()

                        EventBus.getDefault().post(AppExitEvent())
                        this.finishAffinity()
                    }
                }
            }
        }
    }

    /**
     * The completer is stored where the target resolves it later. The returned string serves as
     * the future's debug tag.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                (target as CaptureFlow.ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
            1 -> {
                val surface = target as DeferrableSurface
                // The assignment is made while holding the monitor on surface.a, so it is
                // serialized with other code locking that object.
                synchronized(surface.a) {
                    surface.d = completer
                }
                return "DeferrableSurface-termination($surface)"
            }
            2 -> {
                val node = target as CaptureNode
                node.releaseCompleter = completer
                return "ReadyToReleaseFuture $node"
            }
            3 -> {
                (target as AtomicReference<Any?>).set(completer)
                return "mReleasedFuture"
            }
            else -> return MetrixTask.a(target as MetrixTask, completer)
        }
    }
}
