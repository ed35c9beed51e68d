/*
 * Asks the server to lift the block on the row's user and closes the confirm dialog at once,
 * without waiting for the reply. When the reply reports success, the user is removed from the
 * activity's blockedUsers and the adapter is told about it.
 */
package listeners

import app.api.ApiClient
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.block.BlockActivity
import com.bs.doostino.app.activity.block.BlockActivityListener
import com.bs.doostino.app.model.BlockUser
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import dialog.LoadingDialog
import dialogaction.DialogAction
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** "Unblock" confirmed: the server lifts the block and the row leaves the list. */
class UnblockAction(
    private val listener: BlockActivityListener,
    private val user: BlockUser,
    private val position: Int
) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        val activity = listener.activity
        // With no user id, the method returns before anything is sent, and the dialog is left
        // open.
        val userId = user.user?._id ?: return
        ApiClient.getService(activity).UserUnBlock(userId).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.operation == "success") {
                    // The row is looked up again by the user rather than by position, so the
                    // removal matches the list as it is when the reply arrives. A result of -1
                    // means the user is already gone, and nothing is removed.
                    val index = activity.blockedUsers.indexOf(user)
                    if (index >= 0) {
                        activity.blockedUsers.removeAt(index)
                        activity.adapter?.notifyItemRemoved(index)
                    }
                    BlockActivity.updateList(activity)
                } else {
                    AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.unblock_user),
                        body?.error ?: activity.getString(R.string.unblock_user), null, R.drawable.dialog_error)
                }
            }

            // The error text is the exception's message when it has one, otherwise the
            // unblock_user string.
            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                t.printStackTrace()
                AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.unblock_user),
                    t.localizedMessage ?: activity.getString(R.string.unblock_user), null, R.drawable.dialog_error)
            }
        })
        dialog?.dismiss()
    }
}
