package photo

import android.view.View
import app.api.ApiClient
import app.profile.listeners.UserVerifyResetCallback
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/**
 * The confirmed "delete avatar": the own avatar (DELETE profile/avatar), or, for an admin on
 * another user's profile, that user's (DELETE admin/user/avatar/{id}).
 */
class ButtonListener(private val activity: ProfileEditActivity, private val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        activity.binding.progressView.visibility = View.VISIBLE
        val service = ApiClient.getService(activity)
        val user = activity.user
        val call = if (user == null) service.profileDelete() else service.adminAvatarDelete(user.id)
        call.enqueue(UserVerifyResetCallback(activity))
    }
}
