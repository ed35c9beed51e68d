/*
 * Applies the reply for one page of reports to the fragment. It first hides the progress and
 * refresh indicators. On a successful reply with a body, it replaces the list for page 1 or
 * appends for later pages, then shows the empty view only when no items remain. Otherwise it shows
 * the error view.
 */
package admin.reports

import android.view.View
import com.bs.doostino.app.model.AdminReportResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportsCallback(
    private val fragment: AdminReportFragment,
): Callback<AdminReportResponse> {

    override fun onResponse(
        call: Call<AdminReportResponse>,
        response: Response<AdminReportResponse>,
    ) {
        with(fragment) {
            binding.progress.progressLayout.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            // An error reply or a missing body leaves both page and the list as they were.
            if (!response.isSuccessful || response.body() == null) {
                setErrorVisible(true)
                return
            }
            setErrorVisible(false)
            if (page == 1) {
                adapter.setItems(response.body()!!.reports)
            } else {
                adapter.addItems(response.body()!!.reports)
            }
            binding.empty.visibility =
                if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onFailure(call: Call<AdminReportResponse>, t: Throwable) {
        fragment.binding.progress.progressLayout.visibility = View.GONE
        fragment.binding.swipeRefresh.isRefreshing = false
        fragment.setErrorVisible(true)
        // Only transport failures are recorded here; HTTP error replies are not.
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
