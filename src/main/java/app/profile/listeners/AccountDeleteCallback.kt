/*
 * Handles the server reply to an account-deletion request from ProfileEditActivity. A network
 * failure shows a warning dialog with the exception message. A reply counts as success only when
 * SplashComponent.isSuccessful accepts it and the body's operation equals "success"; it then shows
 * a success dialog or closes the activity, depending on activity.user.
 */
package app.profile.listeners

import app.callbacks2.MultiListener
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountDeleteCallback(private val activity: ProfileEditActivity) :
    Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        AppHelper.showDialogWithIcon(
            activity, activity.getString(R.string.close),
            activity.getString(R.string.delete_account),
            t.message, null, R.drawable.dialog_warning
        )
    }

    override fun onResponse(
        call: Call<StatusResponse>, response: Response<StatusResponse>
    ) {
        if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body()?.operation == "success") {
            // With no activity.user, the success dialog's button goes to MultiListener with code
            // 7. When a user is set, the activity finishes and no dialog appears.
            if (activity.user == null) {
                AppHelper.showDialogWithIcon(
                    activity, activity.getString(R.string.ok), activity.getString(
                        R.string.delete_account
                    ), activity.getString(R.string.done), MultiListener(
                        activity, 7
                    ), R.drawable.dialog_success
                )
            } else {
                activity.finish()
                return
            }
        } else {
            // Any other reply, including a missing body, shows the body's error text, which is
            // null when there is no body.
            AppHelper.showDialogWithIcon(
                activity, activity.getString(R.string.close),
                "\u062d\u0630\u0641 \u062d\u0633\u0627\u0628",
                response.body()?.error, null, R.drawable.dialog_warning
            )
        }
    }
}
