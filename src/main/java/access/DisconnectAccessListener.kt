/*
 * An admin's confirm on a chat-list room dialog asks the server to deactivate the room's first
 * member. The reply either shows a success dialog and reloads the list or shows an error dialog,
 * and both callbacks give up when the fragment is detached.
 */
package access

import app.api.ApiClient
import app.chat.ui.ChatListFragment
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.myApplication
import com.std.ichat.app.R
import dialog.LoadingDialog
import dialogaction.DialogAction
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An admin cuts the access of the room's other user (its first member): the account is shut for
 * the "block_user_day" days (3 when unset), as from the profile editor, and the list reloads.
 */
class DisconnectAccessListener(private val fragment: ChatListFragment, private val room: ChatRoom) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.dismiss()
        // Example: a setting of 7 sends 7 days; a setting of 0 sends 3.
        val blockTime = myApplication.getSettingInt("block_user_day")
        // room.members needs at least one entry; an empty list throws here before any request is
        // made.
        ApiClient.getService(fragment.requireContext())
            .adminDeactiveUser(room.members[0]._id, "d", if (blockTime == 0) 3 else blockTime, true,
                fragment.getString(R.string.disconnect_user_access))
            .enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    // requireContext and getString need an attached fragment, so a reply that
                    // arrives after the fragment was removed is dropped.
                    if (!fragment.isAdded) return
                    // A 2xx reply with a null body or any other operation still shows the error
                    // dialog.
                    if (response.isSuccessful && response.body()?.operation == "success") {
                        AppHelper.showCloseDialog(fragment.requireContext(), fragment.getString(R.string.disconnet_access), R.drawable.dialog_success)
                        fragment.page = 1
                        fragment.loadChatList()
                    } else {
                        AppHelper.showCloseDialog(fragment.requireContext(), "دسترسی ممکن نیست!", R.drawable.dialog_error)
                    }
                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    t.printStackTrace()
                    if (!fragment.isAdded) return
                    AppHelper.showCloseDialog(fragment.requireContext(), "دسترسی ممکن نیست!", R.drawable.dialog_error)
                }
            })
    }
}
