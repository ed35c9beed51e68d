/*
 * Handles the reply to a submission made from a bottom sheet. When SplashComponent.isSuccessful
 * accepts the call and a body is present, the sheet is dismissed and a success dialog is shown
 * with the close and sent strings and the success icon. A rejected reply or a network failure
 * shows nothing.
 */
package app.main.dialog

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DialogSubmitCallback(
    val dialog: BottomSheetDialog,
    val activity: MainActivity
) : Callback<StatusResponse?> {
    /**
     * Failures leave the sheet open.
     */
    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<StatusResponse?>,
        response: Response<StatusResponse?>
    ) {
        // Both checks must pass, so a null body is treated like a rejected reply even when
        // isSuccessful accepts the call.
        if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body() != null) {
            dialog.dismiss()
            AppHelper.showDialogWithIcon(
                activity,
                activity.getString(R.string.close),
                activity.getString(R.string.sent),
                "",
                null,
                R.drawable.dialog_success
            )
        }
    }
}
