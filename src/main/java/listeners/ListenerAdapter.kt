package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import dialog.LoadingDialog
import dialogaction.DialogAction
import tasks.ChatDialog

/**
 * Several callback interfaces share one class; every callback casts target to the one class it
 * expects.
 */
class ListenerAdapter(val target: Any, val type: Int) : DialogAction, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val adminUserChatActivity = target as AdminUserChatActivity;
        // Paging restarts at page 1 and the adapter is emptied before reloading, so refreshed
        // messages fill an empty list.
        adminUserChatActivity.page = 1;
        adminUserChatActivity.adapter.clearItems();
        adminUserChatActivity.loadRooms();
    }

    override fun onClick(dialog: LoadingDialog) {
        val chatDialog = target as ChatDialog;
        chatDialog.dismiss();
    }
}
