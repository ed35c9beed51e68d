package adminpayment

import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.model.AdminUserPaymentResponse

/** Looks up the payment at [position] without further use. */
class PaymentItemAction(private val activity: AdminUserPaymentActivity) : (Int) -> Unit {
    /**
     * Only the cast has an effect: it throws ClassCastException if the item is not a Payment.
     */
    override fun invoke(position: Int) {
        activity.adapter.items[position] as AdminUserPaymentResponse.Payment
    }
}
