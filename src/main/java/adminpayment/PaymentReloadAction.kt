/*
 * Advances the activity's page counter, then loads payments so the next page is requested.
 */
package adminpayment

import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity

class PaymentReloadAction(private val activity: AdminUserPaymentActivity) : () -> Unit {

    override fun invoke() {
        activity.page++
        activity.loadPayments()
    }
}
