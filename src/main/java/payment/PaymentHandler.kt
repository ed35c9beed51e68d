package payment

import android.content.Intent
import android.net.Uri
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.PaymentZarrinResponse
import com.std.ichat.app.R

/**
 * Web payment: opens the bank page the server created. The gateway later sends the user back to
 * ShopActivity through the payment return link, which carries the result.
 */
class PaymentHandler(val activity: ShopActivity) {
    fun onPaymentCreated(response: PaymentZarrinResponse?) {
        val url = response?.url
        if (response == null || response.operation != "success" || url.isNullOrEmpty()) {
            onPaymentFailed(response?.error)
            return
        }
        // The payment id is the authority the gateway link carries.
        SessionStore.putString(activity, "PaymentID", Uri.parse(url).getQueryParameter("authority"))
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun onPaymentFailed(error: String?) {
        AppHelper.showDialogWithIcon(
            activity, activity.getString(R.string.close), activity.getString(R.string.transaction_result),
            error ?: activity.getString(R.string.buy_not_finished), null, R.drawable.dialog_error
        )
    }
}
