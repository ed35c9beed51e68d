/*
 * Handles the reply to a request made from NotificationFragment. A successful response with a body
 * clears the adapter, shows the empty view and hides floatClear; failures are ignored.
 */
package app.notifications

import app.bottomsheet.ViewUtils
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotifCallback(
    private val fragment: NotificationFragment
) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful && response.body() != null) {
            fragment.adapter.clearItems()
            ViewUtils.show(fragment.binding.empty)
            ViewUtils.hide(fragment.binding.floatClear)
        }
    }
}
