/*
 * Binds one row of the deleted-room list: fills the holder from the ChatRoom, sends row taps to
 * ChatRoomDeleteClickHandler and imgAvatar taps to AvatarClickHandler, and both look the room up
 * by adapter position.
 */
package app.chat.ui

import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.ChatRoom
import app.ui.holder.ChatRoomViewHolder
import com.std.ichat.app.R

class BindChatRoomItem(private val fragment: DeletedChatroomFragment) : (ChatRoomViewHolder, Int, ChatRoom) -> Unit {
	override fun invoke(holder: ChatRoomViewHolder, position: Int, item: ChatRoom) {
		holder.bindRoom(item)
		holder.bindOnClick(ChatRoomDeleteClickHandler(fragment))
		holder.setOnViewClick(R.id.imgAvatar, AvatarClickHandler(fragment))
	}
}
