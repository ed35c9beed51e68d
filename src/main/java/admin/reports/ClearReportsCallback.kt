/*
 * Once the delete-all request returns a successful reply with a body, empties the adapter, shows
 * the empty view and hides the clear button; an error reply or a failure leaves the list as it
 * was.
 */
package admin.reports

import app.bottomsheet.hide
import app.bottomsheet.show
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClearReportsCallback(
    private val fragment: AdminReportFragment,
): Callback<StatusResponse?> {

    override fun onResponse(
        call: Call<StatusResponse?>,
        response: Response<StatusResponse?>,
    ) {
        if (!response.isSuccessful || response.body() == null) return
        fragment.adapter.clearItems()
        fragment.binding.empty.show()
        fragment.binding.floatClear.hide()
    }

    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) = Unit
}
