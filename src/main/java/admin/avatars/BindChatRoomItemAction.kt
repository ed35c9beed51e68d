/*
 * Binds one row of the admin support room list: the holder shows the room, a tap on the row opens
 * it through OpenAdminChatRoomAction, and a tap on the imgAvatar view shows the member's profile
 * through ShowRoomProfileAction.
 */
package admin.avatars

import app.ui.holder.ChatRoomViewHolder
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.model.ChatRoom
import com.std.ichat.app.R

class BindChatRoomItemAction(private val activity: AdminChatSupportActivity) : Function3<ChatRoomViewHolder, Int, ChatRoom, Unit> {
    override fun invoke(holder: ChatRoomViewHolder, position: Int, roomRaw: ChatRoom) {
        holder.bindRoom(roomRaw)
        holder.bindOnClick(OpenAdminChatRoomAction(activity))
        holder.setOnViewClick(R.id.imgAvatar, ShowRoomProfileAction(activity))
    }
}
