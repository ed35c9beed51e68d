/*
 * Handles the reply to an admin's user-flag request made from UserProfilePopup: success closes the
 * flag sheet, while a rejected, bodiless or failed call leaves it open and shows an error dialog
 * in the popup's context.
 */
package app.profile3

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of an admin's POST admin/user/flag: closes the flag sheet, or shows the refusal.
 */
class ReportListFragment(
    private val sheet: BottomSheetDialog,
    private val popup: UserProfilePopup
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // Both a successful status and a non-null body are needed before the sheet is closed.
        if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body() != null) {
            sheet.dismiss()
        } else {
            AppHelper.showCloseDialog(popup.context, popup.context.getString(R.string.error), R.drawable.dialog_error)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.printStackTrace()
        AppHelper.showCloseDialog(popup.context, popup.context.getString(R.string.error), R.drawable.dialog_error)
    }
}
