/*
 * Relays the reply of the payment-creation request to the PaymentHandler; any HTTP error or failed
 * call reports a failure without a message.
 */
package payment

import com.bs.doostino.app.model.PaymentZarrinResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the reply of store/payment/zarin to the [handler]. */
class PaymentCallback(private val handler: PaymentHandler) : Callback<PaymentZarrinResponse> {
    override fun onResponse(call: Call<PaymentZarrinResponse>, response: Response<PaymentZarrinResponse>) {
        // A successful reply with a null body still goes to onPaymentCreated, which treats it as a
        // failure.
        if (response.isSuccessful) handler.onPaymentCreated(response.body())
        else handler.onPaymentFailed(null)
    }

    override fun onFailure(call: Call<PaymentZarrinResponse>, t: Throwable) {
        t.printStackTrace()
        handler.onPaymentFailed(null)
    }
}
