/*
 * Handles the reply to a chat-report request by deleting the report through fragment.deleteReport.
 * Once that second reply arrives, it removes the row at the position given at construction. A
 * failure of the first request does nothing.
 */
package admin.reports

import com.bs.doostino.app.model.AdminReportResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatReportCallback(
    private val fragment: AdminReportFragment,
    private val report: AdminReportResponse.Report,
    private val position: Int,
) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) = Unit

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val ok = response.isSuccessful &&
            response.body()!!.operation == "success"

        if (ok) {
            fragment.deleteReport(report) { fragment.removeItem(id = position) }
            return
        }

        fragment.deleteReport(report) { fragment.removeItem(id = position) }
    }

    /**
     * Removes by the stored index, so the row taken out is whichever report stands at that index
     * when the reply comes.
     */
    private fun AdminReportFragment.removeItem(id: Int) {
        adapter.items.removeAt(id)
        adapter.notifyItemRemoved(id)
    }
}
