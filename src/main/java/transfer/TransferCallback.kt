/*
 * Retrofit callback for the transfer-list request. A successful answer that carries a transfer
 * list replaces the adapter's items. Any other answer goes to the activity's response logging, and
 * a network failure goes to its failure display.
 */
package transfer

import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity
import com.bs.doostino.app.model.TransferResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Shows the loaded coin transfers in the activity's list. */
class TransferCallback(private val activity: AdminUserTransferActivity) : Callback<TransferResponse> {
    override fun onResponse(call: Call<TransferResponse>, response: Response<TransferResponse>) {
        val transfers = response.body()?.results?.transfers
        // A success with no body or no transfer list is logged like an error. The list then keeps
        // whatever it showed before.
        if (response.isSuccessful && transfers != null) {
            activity.adapter.setItems(transfers)
        } else {
            activity.logResponse(true, response, call.request())
        }
    }

    override fun onFailure(call: Call<TransferResponse>, t: Throwable) {
        activity.showFailure(true)
    }
}
