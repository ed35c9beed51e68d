package account

import app.api.ApiClient
import app.profile.listeners.AccountDeleteCallback
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/**
 * The confirmed "delete account": the own account (DELETE user/remove), or, for an admin on
 * another user's profile, that user's (DELETE admin/user/remove/{id}).
 */
class DialogCancel(private val activity: ProfileEditActivity, private val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        val service = ApiClient.getService(activity)
        val user = activity.user
        val call = if (user == null) service.UserDelete() else service.adminUserDelete(user.id)
        call.enqueue(AccountDeleteCallback(activity))
    }
}
