/*
 * Applies a page of admin messages to the activity: both outcomes stop the refresh spinner and
 * hide the progress layout, and a failure changes nothing else. Page 1 replaces the adapter items,
 * later pages append, and the empty animation shows only while the adapter holds no items.
 */
package adminpayment

import android.view.View
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserMessagesCallback(private val activity: AdminUserMessageActivity) :
    Callback<AdminUserMessageResponse> {
    override fun onResponse(call: Call<AdminUserMessageResponse>, response: Response<AdminUserMessageResponse>) {
        with(activity) {
            binding.refreshLayout.isRefreshing = false
            binding.progressInclude.progressLayout.visibility = View.GONE
            if (response.isSuccessful && response.body() != null) {
                if (page == 1) {
                    adapter.setItems(response.body()!!.messages)
                } else {
                    adapter.addItems(response.body()!!.messages)
                }
                binding.animationView.visibility =
                    if (adapter.items.isNotEmpty()) View.GONE else View.VISIBLE
                // If the server sent messages but the adapter still holds none, for example 10
                // messages on page 1 leaving 0 items, page becomes 2 and the next page loads.
                if (adapter.items.size == 0 && response.body()!!.messages.size != 0) {
                    page++
                    loadMessages()
                }
            }
        }
    }

    override fun onFailure(call: Call<AdminUserMessageResponse>, t: Throwable) {
        with(activity) {
            binding.refreshLayout.isRefreshing = false
            binding.progressInclude.progressLayout.visibility = View.GONE
        }
    }
}
