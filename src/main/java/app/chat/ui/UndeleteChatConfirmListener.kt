/*
 * Runs when the restore dialog is confirmed. It sends a ChatUndelete request for the room's _id,
 * and UndeleteResponseCallback updates the list at the stored position.
 */
package app.chat.ui

import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.ChatRoom
import app.api.ApiClient
import dialog.LoadingDialog
import dialogaction.DialogAction

class UndeleteChatConfirmListener(private val fragment: DeletedChatroomFragment, private val chatRoom: ChatRoom, private val position: Int) : DialogAction {
	override fun onClick(dialog: LoadingDialog?) {
		ApiClient.getService(fragment.requireContext()).ChatUndelete(chatRoom._id).enqueue(UndeleteResponseCallback(fragment, position))
	}
}
