/*
 * Retrofit callback: when the reply is successful and has a non-null body, it empties the
 * fragment's report list, shows the empty view and hides the floating clear button.
 */
package admin.reports

import app.bottomsheet.hide
import app.bottomsheet.show
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportCallback(private val frag: AdminReportFragment) :
    Callback<StatusResponse> {
    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        // Only the HTTP status and the presence of a body are checked here; unlike StatusCallback,
        // the body's operation field is not examined.
        if (response.isSuccessful && response.body() != null) {
            frag.adapter.clearItems()
            frag.binding.empty.show()
            frag.binding.floatClear.hide()
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        // On failure the list is not touched.
    }
}
