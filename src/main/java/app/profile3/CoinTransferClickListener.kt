/*
 * Sends a coin transfer to the shown profile after checks in a fixed order. A viewer without VIP
 * gets the subscribe dialog, an empty amount ends the click silently, and an amount below
 * minAmount opens a warning dialog. Only a passing amount reaches StoreTransfer, whose reply goes
 * to a CoinTransferResponseCallback holding the popup, the sheet and the amount.
 */
package app.profile3

import android.view.View
import android.widget.EditText
import app.api.ApiClient
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

class CoinTransferClickListener(
    val profile: UserProfilePopup,
    val amountInput: EditText?,
    val minAmount: Int,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!SessionStore.getUser(profile.context).isVIP) {
            profile.showSubscribeDialog()
            return
        }
        if (amountInput!!.text.toString().isEmpty()) {
            return
        }
        val coins = Integer.parseInt(amountInput.text.toString())
        // With minAmount 10, entering 9 shows the warning and sends nothing, while 10 is sent.
        if (coins < minAmount) {
            AppHelper.showDialogWithIcon(
                profile.context,
                "بستن",
                "انتقال سکه",
                SplashComponent.concat("حداقل تعداد مجاز برای انتقال ", minAmount, " سکه است."),
                null,
                R.drawable.dialog_warning
            )
            return
        }
        ApiClient.getService(profile.context)
            .StoreTransfer(profile.profile?.getId(), coins)
            .enqueue(CoinTransferResponseCallback(profile, dialog, coins))
    }
}
