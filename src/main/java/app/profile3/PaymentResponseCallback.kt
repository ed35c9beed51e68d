/*
 * Reacts to a payment request's reply. Only a successful HTTP response whose body reports
 * operation "success" closes the bottom sheet and shows a confirmation dialog with a no-op action.
 */
package app.profile3

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.StatusResponse
import dialogaction.DialogAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentResponseCallback(
    private val bottomSheet: BottomSheetDialog,
    private val fragment: UserProfilePopup
) : Callback<StatusResponse> {

    override
    fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // Any other outcome, including onFailure below, shows nothing and leaves the bottom sheet
        // open.
        if (response.isSuccessful && response.body() != null) {
            if (response.body()!!.operation == "success") {
                bottomSheet.dismiss()
                AppHelper.showDialogWithIcon(
                    fragment.context,
                    fragment.context?.getString(R.string.close),
                    "درگاه پرداخت", "انجام شد.",
                    DialogAction { }, R.drawable.dialog_success
                )
            }
        }
    }

    override
    fun onFailure(call: Call<StatusResponse>, error: Throwable) {
        error.printStackTrace()
    }
}
