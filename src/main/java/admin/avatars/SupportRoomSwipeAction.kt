/*
 * A swipe on a row of the admin support list shows a warning dialog, and only that dialog's
 * confirm action sends the delete request.
 */
package admin.avatars

import app.api.ApiClient
import app.imageload.ItemTouchSwipeHelper
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.std.ichat.app.R
import dialogaction.DialogAction

/**
 * Swipe on a support room: asks first, then deletes the room; ChatRoomDeleteCallback takes the
 * row out once the server confirms.
 */
class SupportRoomSwipeAction(private val activity: AdminChatSupportActivity) : ItemTouchSwipeHelper.Listener {
    override fun onItemClick(position: Int) {
        // Captured now, so confirming deletes this room even if rows move meanwhile.
        val room = activity.adapter.items[position]
        AppHelper.showDialogWithButtons(
            activity,
            "حذف کن",
            "انصراف",
            null,
            "حذف گفتگو",
            "این گفتگوی پشتیبانی حذف شود؟",
            DialogAction {
                // indexOf runs at confirm time, so the callback gets the room's current row; a
                // room gone from the list gives -1.
                ApiClient.getService(activity).DeleteChatRoom(room._id)
                    .enqueue(ChatRoomDeleteCallback(activity, activity.adapter.items.indexOf(room)))
            },
            null,
            null,
            R.drawable.dialog_warning,
            null
        )
    }
}
