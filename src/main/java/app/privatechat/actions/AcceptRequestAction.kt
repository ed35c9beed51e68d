/*
 * Dialog action that, on click, asks the API to set this room's chat request status to true and
 * passes the reply to AcceptRequestCallback, along with the fragment and the adapter position it
 * was built with.
 */
package app.privatechat.actions

import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.ChatRoom
import app.api.ApiClient
import dialog.LoadingDialog
import dialogaction.DialogAction

class AcceptRequestAction(
    val fragment : UserPrivateChatFragment,
    private val room : ChatRoom,
    @Suppress("RedundantVisibilityModifier")
    private val position : Int,
) : DialogAction {

    override fun onClick(dialog: LoadingDialog) {
        val service = ApiClient.getService(fragment.requireActivity())
        service.SetChatRequestStatus(
            room._id,
            true,
        ).enqueue(AcceptRequestCallback(fragment , position = position))
    }
}
