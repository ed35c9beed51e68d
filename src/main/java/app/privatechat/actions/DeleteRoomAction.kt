/*
 * Dialog action that deletes the chosen chat room through the API and passes the reply to
 * DeleteRoomCallback, which removes the row at the stored adapter position.
 */
package app.privatechat.actions

import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.ChatRoom
import app.api.ApiClient
import dialog.LoadingDialog
import dialogaction.DialogAction

class DeleteRoomAction(
    val fragment : UserPrivateChatFragment,
    private val room : ChatRoom,
    @Suppress("RedundantVisibilityModifier")
    private val position : Int,
) : DialogAction {

    override fun onClick(dialog: LoadingDialog) {
        val service = ApiClient.getService(fragment.requireActivity())
        // The room id is the only argument sent with the delete call.
        service.DeleteChatRoom(
            this@DeleteRoomAction.room._id ,
        ).enqueue(DeleteRoomCallback(
            fragment = fragment ,
            position = position ,
        ))
    }
}
