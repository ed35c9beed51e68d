/*
 * Second step of deleting one row: whatever the chat-report request returns, it asks
 * fragment.deleteReport to delete the report record. It passes RemoveItemAction, which drops that
 * report's row once the reply arrives.
 */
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

    // Made when the request is sent, so it keeps the report that was at position then.
    private val removeItem = RemoveItemAction(fragment, position)

    /**
     * A network failure of the first request still goes on to delete the report.
     */
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        fragment.deleteReport(report, removeItem)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val ok = response.isSuccessful &&
            response.body()!!.operation == "success"

        when {
            ok -> fragment.deleteReport(report, removeItem)
            else -> fragment.deleteReport(report, removeItem)
        }
    }
}
