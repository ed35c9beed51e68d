package admin.reports

import com.bs.doostino.app.model.AdminReportResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteReportCallback(
    private val fragment: AdminReportFragment,
    private val report: AdminReportResponse.Report,
    private val position: Int,
): Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) = Unit

    /**
     * Both branches make the same call, so the report record is deleted and the row removed
     * regardless of the chat-report result.
     */
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val ok = response.isSuccessful &&
            response.body()!!.operation == "success"

        when {
            ok -> fragment.deleteReport(report, RemoveItemAction(fragment, position))
            else -> fragment.deleteReport(report, RemoveItemAction(fragment, position))
        }
    }
}
