/*
 * Handles a page of online users for SearchListActivity. A reply whose operation is success clears
 * the error state and goes to handleSearchResponse, and any other operation shows the empty state.
 * An HTTP error shows the error state, and a failed call is recorded in Crashlytics before the
 * failure view appears.
 */
package searchlist

import com.bs.doostino.app.activity.search.SearchListActivity
import com.bs.doostino.app.model.SearchResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A page of the users online now; the title then shows their count. */
class OnlineUsersCallback(private val activity: SearchListActivity) : Callback<SearchResponse> {
    override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
        if (response.isSuccessful) {
            if (response.body()?.operation == "success") {
                activity.handleErrorResponse(false, response, call.request())
                SearchListActivity.handleSearchResponse(activity, response)
            } else {
                activity.showEmptyState()
            }
        } else {
            activity.handleErrorResponse(true, response, call.request())
        }
    }

    override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        activity.showFailure(true)
    }
}
