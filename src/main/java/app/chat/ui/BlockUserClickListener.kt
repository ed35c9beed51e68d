/*
 * Closes the chat list popup menu and sends a UserBlock request for the room's first member. It
 * passes the row position to BlockUserCallback so that row can be removed later.
 */
package app.chat.ui

import android.view.View
import app.api.ApiClient
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member

class BlockUserClickListener(private val chatFragment: ChatListFragment, private val chatRoom: ChatRoom, private val position: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		chatFragment.popupMenu?.dismiss()
		val chatRoomId = (chatRoom.members[0] as Member)._id
		ApiClient.getService(chatFragment.requireContext()).UserBlock(chatRoomId).enqueue(BlockUserCallback(chatFragment, position))
	}
}
