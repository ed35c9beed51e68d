/*
 * Closes the popup menu and asks the server to delete the chosen room's history by its _id;
 * RemoveHistoryCallback handles the reply.
 */
package app.chat.ui

import android.view.View
import app.api.ApiClient
import com.bs.doostino.app.model.ChatRoom

class DeleteChatHistoryClickListener(private val chatFragment: ChatListFragment, private val chatRoom: ChatRoom, position: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		chatFragment.popupMenu?.dismiss()
		ApiClient.getService(chatFragment.requireContext()).DeleteChatHistory(chatRoom._id).enqueue(RemoveHistoryCallback(chatFragment))
	}
}
