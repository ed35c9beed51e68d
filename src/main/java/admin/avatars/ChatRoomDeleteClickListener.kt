/*
 * Click handler whose loosely typed dialog and activity arguments change meaning with the action
 * code. With code 0, dialog is an EasyPopup and is dismissed first. Then the
 * AdminUserChatActivity's service sends adminChatUndelet for the room, and DeleteRoomCallback
 * handles the reply. With any other code, dialog holds a ChatListFragment and activity holds a
 * BottomSheetDialog, and DeleteChatRoom is sent with RemoveItemCallback.
 */
package admin.avatars

import android.view.View
import app.api.ApiClient
import app.chat.ui.ChatListFragment
import app.chat.ui.RemoveItemCallback
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.ChatRoom
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zyyoona7.popup.EasyPopup

class ChatRoomDeleteClickListener(
        val dialog: Any,
        val activity: Any,
        val room: ChatRoom,
        val position: Int,
        val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0->{
                (dialog as EasyPopup).dismiss()
                val id = room.get_id()
                ApiClient.getService(activity as AdminUserChatActivity).adminChatUndelet(id)
                    .enqueue(DeleteRoomCallback(position, activity, room))
            }
            else->{
                val id = room.get_id()
                ApiClient.getService((dialog as ChatListFragment).requireContext()).DeleteChatRoom(id)
                    .enqueue(RemoveItemCallback(activity as BottomSheetDialog, position, dialog))
            }
        }
    }
}
