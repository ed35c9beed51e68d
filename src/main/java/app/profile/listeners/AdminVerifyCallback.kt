/*
 * Reports the outcome of an admin's user-verify request on the profile edit screen: a network
 * failure, a response that SplashComponent.isSuccessful rejects, or one without a body all show
 * the same error dialog, while a success shows nothing.
 */
package app.profile.listeners

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of an admin's POST admin/user/verify for the edited user; a refusal is shown.
 */
class AdminVerifyCallback(private val activity: ProfileEditActivity) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.printStackTrace()
        AppHelper.showCloseDialog(activity, activity.getString(R.string.error), R.drawable.dialog_error)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // A successful status with an empty body counts as a refusal too.
        if (!SplashComponent.isSuccessful(call, "call", response, "response") || response.body() == null) {
            AppHelper.showCloseDialog(activity, activity.getString(R.string.error), R.drawable.dialog_error)
        }
    }
}
