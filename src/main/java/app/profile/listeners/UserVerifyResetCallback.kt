/*
 * Handles the reply to an avatar reset from ProfileEditActivity. A network failure hides the
 * progress view and shows a toast. An accepted reply clears the session user's avatar fields and
 * the pending avatarFile, resets verification for the edited user or the session user, rebinds the
 * profile and shows a done dialog.
 */
package app.profile.listeners

import android.view.View
import android.widget.Toast
import app.api.ApiClient
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserVerifyResetCallback(private val activity: ProfileEditActivity) :
    Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
        activity.binding.progressView.visibility = View.GONE
        // localizedMessage can be null, in which case the exception's toString is shown instead.
        Toast.makeText(activity, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(
        call: Call<StatusResponse?>, response: Response<StatusResponse?>
    ) {
        if (!SplashComponent.isSuccessful(call, "call", response, "response") || response.body() == null) return
        val activity = activity
        // The session user's avatars are cleared here whichever branch follows, even when another
        // user is being edited.
        SessionStore.currentUser(activity).avatar = null
        SessionStore.currentUser(activity).avatar64 = null
        SessionStore.currentUser(activity).avatar256 = null
        activity.binding.progressView.visibility = View.GONE
        activity.avatarFile = null
        val editedUser = activity.user
        if (editedUser != null) {
            // For an edited user, the server is also sent verify false through adminUserVerify.
            // The local copy is changed and rebound without waiting for that reply.
            ApiClient.getService(activity).adminUserVerify(editedUser.id, false)
                .enqueue(AdminVerifyCallback(activity))
            activity.user?.avatar = null
            activity.user?.verify = false
            activity.bindProfile(activity.user!!)
        } else {
            // Without an edited user, only the local session user changes and no verify request is
            // sent.
            val user = SessionStore.currentUser(activity)
            user.avatar = null
            user.verify = false
            activity.bindProfile(user)
        }
        AppHelper.showCloseDialog(
            activity,
            activity.getString(R.string.done),
            R.drawable.dialog_success
        )
    }
}
