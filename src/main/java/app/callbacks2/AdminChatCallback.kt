/*
 * Sends swipe, refresh and dialog-confirm events for admin and profile screens, casting kind to
 * the type each handler expects. A swipe with key 3 deletes a chat room through the API and gives
 * its position to UserChatDeleteCallback. Any other key hands the report at that position to the
 * report fragment, with a RemoveReportAction. onRefresh reloads notifications from page 1, and
 * onClick starts the liveness launcher.
 */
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
import app.imageload.ItemTouchSwipeHelper
import app.notifications.NotificationFragment
import admin.reports.AdminReportFragment
import admin.reports.RemoveReportAction

// The branches for library internals (a lifecycle observer, a future completer and an
// attribution user-id listener) are left out: nothing in the app reaches them.
class AdminChatCallback(val kind: Any?, val key: Int) :
    ItemTouchSwipeHelper.Listener,
    SwipeRefreshLayout.OnRefreshListener,
    DialogAction {

    override fun onItemClick(position: Int) {
        if (key == 3) {
            val activity = kind as AdminUserChatActivity
            // The item at position is cast to ChatRoom, so an out-of-range position or an item of
            // another type throws here.
            val roomId: String = (activity.adapter.items[position] as ChatRoom).get_id()
            val call = ApiClient.getService(activity).DeleteChatRoom(roomId)
            call.enqueue(UserChatDeleteCallback(activity, position))
        } else {
            val fragment = kind as AdminReportFragment
            fragment.deleteReport(
                fragment.adapter.items[position] as AdminReportResponse.Report,
                RemoveReportAction(fragment, position)
            )
        }
    }

    override fun onRefresh() {
        val fragment = kind as NotificationFragment
        // Page is reset to 1 so loadNotifications starts from the first page.
        fragment.page = 1
        fragment.loadNotifications()
    }

    override fun onClick(dialog: LoadingDialog?) {
        val profileEditActivity = kind as ProfileEditActivity
        profileEditActivity.livenessLauncher.launch(null)
    }

}
