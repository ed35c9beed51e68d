/*
 * Starts a package purchase when the dialog action fires, with owner taken as a ShopActivity and
 * arg as the chosen package. A user flag of 1 clears the stored PaymentID and sends the package id
 * to PaymentZarrin, whose reply goes to PaymentCallback. Any other flag goes through
 * paymentManager.
 */
package app.callbacks

import app.api.ApiClient
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.PackageResponse
import payment.PaymentCallback
import payment.PaymentHandler
import dialog.LoadingDialog
import dialogaction.DialogAction

class CameraCallbackHandler(val owner: Any, val arg: Any) :
    DialogAction {
    override fun onClick(dialog: LoadingDialog) {
        val shopActivity = owner as ShopActivity
        val packageItem = arg as PackageResponse.Package

        if (SessionStore.getUser(shopActivity).flag == 1) {
            val callback = PaymentHandler(shopActivity)
            SessionStore.putString(shopActivity, "PaymentID", null)
            ApiClient.getService(shopActivity).PaymentZarrin(
                packageItem._id,
                "com.std.ichat.app"
            ).enqueue(PaymentCallback(callback))
        } else {
            shopActivity.paymentManager!!.purchase(packageItem)
        }
    }
}
