/*
 * Handles the result of a chat report request: every outcome first dismisses the report bottom
 * sheet, then shows an icon dialog titled with the violation-report string. Only a successful HTTP
 * response whose body operation equals "success" gets the sent text and success icon; a failed
 * call shows the throwable's message, or its toString when the message is null.
 */
package adminpayment

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatReportCallback(
    private val dialog: BottomSheetDialog,
    private val activity: AdminUserMessageActivity
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // Dismissing first leaves the bottom sheet closed before the result dialog appears,
        // whichever branch runs.
        dialog.dismiss()
        if (response.isSuccessful && response.body()!!.operation == "success") {
            AppHelper.showDialogWithIcon(
                activity,
                activity.getString(R.string.close),
                activity.getString(R.string.vialoation_report),
                activity.getString(R.string.sent),
                null,
                R.drawable.dialog_success
            )
        } else {
            // Any other outcome shows the server's error text (or the HTTP status message) with a warning icon.
            AppHelper.showDialogWithIcon(
                activity,
                activity.getString(R.string.close),
                activity.getString(R.string.vialoation_report),
                response.body()?.error ?: response.message(),
                null,
                R.drawable.dialog_warning
            )
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        // Dismissing here as well closes the sheet whose button was disabled when the request
        // started.
        dialog.dismiss()
        AppHelper.showDialogWithIcon(
            activity,
            activity.getString(R.string.close),
            activity.getString(R.string.vialoation_report),
            t.message ?: t.toString(),
            null,
            R.drawable.dialog_warning
        )
    }
}
