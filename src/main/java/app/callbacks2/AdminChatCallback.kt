package app.callbacks2

import admin.avatars.UserChatDeleteCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.AdminReportResponse
import com.bs.doostino.app.model.ChatRoom
import dialog.LoadingDialog
import dialogaction.DialogAction
import ir.dorravo.UserIdListener
import app.imageload.ItemTouchSwipeHelper
import app.notifications.NotificationFragment
import admin.reports.AdminReportFragment
import admin.reports.RemoveReportAction
import app.callbacks2.n0_2
import java.util.concurrent.atomic.AtomicReference

class AdminChatCallback(val kind: Any?, val key: Int) :
    androidx.lifecycle.s_2<Any?>,
    e1.b_2.c_2<Any?>,
    ItemTouchSwipeHelper.Listener,
    SwipeRefreshLayout.OnRefreshListener,
    DialogAction,
    UserIdListener {

    @Suppress("UNCHECKED_CAST")
    override fun a(obj: Any?) {
        (kind as n0_2.a_2<Any?>).j(obj)
    }

    override fun onItemClick(position: Int) {
        if (key == 3) {
            val activity = kind as AdminUserChatActivity
            // position indexes the adapter's items and must refer to a ChatRoom. An out-of-range
            // position throws.
            val roomId: String = (activity.chatRoomAdapter().items[position] as ChatRoom).get_id()
            val call = ApiClient.getService(activity).DeleteChatRoom(roomId)
            call.enqueue(UserChatDeleteCallback(activity, position))
        } else {
            val fragment = kind as AdminReportFragment
            // The report at position is deleted. RemoveReportAction receives that same position.
            fragment.deleteReport(
                fragment.adapter.items[position] as AdminReportResponse.Report,
                RemoveReportAction(fragment, position)
            )
        }
    }

    override fun onRefresh() {
        val fragment = kind as NotificationFragment
        // The page is reset to 1 before reloading, so a refresh starts from the first page.
        fragment.page = 1
        fragment.loadNotifications()
    }

    override fun onClick(dialog: LoadingDialog?) {
        val profileEditActivity = kind as ProfileEditActivity
        // The launcher is started with a null input.
        profileEditActivity.livenessLauncher.a(null)
    }

    /**
     * The completer is stored in the AtomicReference. The return value is only a label.
     */
    @Suppress("UNCHECKED_CAST")
    override fun g(completer: e1.b_2.a_2<Any?>): Any {
        (kind as AtomicReference<Any?>).set(completer)
        return "Data closed"
    }

    /**
     * Forwards the user id unchanged to the listener held in kind.
     */
    override fun onUserIdReceived(userId: String?) {
        (kind as ir.dorravo.analytics.UserIdListener).onUserIdReceived(userId)
    }

}
