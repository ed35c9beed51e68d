/*
 * Closes the subscription bottom sheet and shows a success dialog with the close string as its
 * button. This happens only when the call succeeds and the body reports operation "success". Any
 * other reply, or a network failure, leaves the sheet open and shows nothing.
 */
package app.profile3

import dialogaction.DialogAction
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionCallback(
    val dialog: BottomSheetDialog,
    val profile: UserProfilePopup
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // The null check runs before the !!, so a reply without a body is skipped rather than
        // throwing.
        if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body() != null &&
            response.body()!!.getOperation() == "success"
        ) {
            dialog.dismiss()
            AppHelper.showDialogWithIcon(
                profile.getContext(),
                profile.getContext()?.getString(R.string.close),
                "فعال\u200cسازی اشتراک",
                "انجام شد.",
                DialogAction { },
                R.drawable.dialog_success
            )
        }
    }
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
