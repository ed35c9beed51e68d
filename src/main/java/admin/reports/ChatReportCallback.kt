package admin.reports

import com.bs.doostino.app.model.AdminReportResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Deletes the report record and then removes its row, whatever result the chat-report call
 * returned.
 */
class ChatReportCallback(
    private val fragment: AdminReportFragment,
    private val report: AdminReportResponse.Report,
    private val position: Int,
) : Callback<StatusResponse> {

    // Made when the request is sent, so it keeps the report that was at position then.
    private val removeItem = RemoveItemAction(fragment, position)

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        fragment.deleteReport(report, removeItem)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // A successful response must carry a body. `!!` throws otherwise.
        val ok = response.isSuccessful &&
            response.body()!!.operation == "success"

        if (ok) {
            fragment.deleteReport(report, removeItem)
            return
        }

        fragment.deleteReport(report, removeItem)
    }
}
