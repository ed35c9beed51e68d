/*
 * Binds one admin chat-room row: it shows the room and wires a click to open the user chat, a long
 * click to the deleted-room popup, and an avatar click to the member profile popup. New listeners
 * are built on every bind.
 */
package admin.avatars

import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.ChatRoom
import app.ui.holder.ChatRoomViewHolder
import app.ui.holder.RoomLongClickListener
import com.std.ichat.app.R

class RoomItemBinder(
    private val activity: AdminUserChatActivity
) : (ChatRoomViewHolder, Int, ChatRoom) -> Unit {
    override fun invoke(holder: ChatRoomViewHolder, index: Int, room: ChatRoom) {
        holder.bindRoom(room)
        holder.bindOnClick(OpenUserChatRoomAction(activity))
        holder.itemView.setOnLongClickListener(
            RoomLongClickListener(ShowDeletedRoomPopupAction(activity), holder)
        )
        holder.setOnViewClick(
            R.id.imgAvatar, MemberAvatarClick(activity)
        )
    }
}
