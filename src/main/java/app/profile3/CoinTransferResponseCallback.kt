/*
 * Handles the server's reply to a coin transfer started from the profile popup. Every reply first
 * closes the popup. A success closes the bottom sheet, posts LoadProfileEvent on the default
 * EventBus and reports the amount sent. Any other operation value opens a dialog whose positive
 * button is a ShopNavigator. A missing body or a network failure falls back to
 * showConnectionError.
 */
package app.profile3

import app.main.dialog.ShopNavigator
import android.app.Activity
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoinTransferResponseCallback(
    private val fragment: UserProfilePopup, private val bottomSheet: BottomSheetDialog,
    private val coinAmount: Int
) :
    Callback<StatusResponse> {

    override
    fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // The popup closes on every response before the body is read. A missing body shows a
        // warning message instead.
        fragment.dismiss()
        // Retrofit leaves body() null for non-2xx responses as well, so server errors also end in
        // the warning.
        val body = response.body()
        if (body == null) {
            showConnectionError()
            return
        }
        // Only the exact string "success" counts; every other operation value gets the same shop
        // dialog, whatever its cause.
        if (body.operation == "success") {
            bottomSheet.dismiss()
            // Posted so that LoadProfileEvent subscribers reload the profile data.
            org.greenrobot.eventbus.EventBus.getDefault().post(LoadProfileEvent())

            // With coinAmount 50 the message reads "50 " followed by the coin_transfered string.
            AppHelper.showIconMessage(
                R.drawable.dialog_success, fragment.context,
                fragment.context?.getString(R.string.continuee),
                "$coinAmount ${fragment.context?.getString(R.string.coin_transfered)}"
            )
        } else {
            val title = "انتقال سکه"
            val description =
                "موجودی سکه اَت کمه!\n\nاز فروشگاه سکه میتونی سکه بخری و بعد از خرید، دوباره درخواست انتقال سکه به دوستت رو بدی❤️"
            val positiveTitle = "خرید سکه با تخفیف"
            val negativeTitle = "بستن"
            val icon = R.drawable.dialog_warning

            AppHelper.showDialogWithButtons(
                fragment.context,
                positiveTitle,
                negativeTitle,
                null,
                description,
                title,
                ShopNavigator(fragment.hostContext as Activity, 10),
                null,
                null,
                icon,
                null
            )

        }
    }

    override
    fun onFailure(call: Call<StatusResponse>, error: Throwable) {
        // Unlike onResponse, this leaves both the popup and the bottom sheet open.
        error.printStackTrace()
        showConnectionError()
    }

    /** The transfer's outcome is unknown: the user is asked to try again. */
    private fun showConnectionError() {
        AppHelper.showIconMessage(
            R.drawable.dialog_warning, fragment.context,
            fragment.context?.getString(R.string.continuee),
            "خطا در ارتباط با سرور، دوباره تلاش کن"
        )
    }
}
