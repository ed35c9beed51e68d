/*
 * Retrofit callback for a room deletion. On a successful response it removes the row at the stored
 * position from the fragment's adapter, notifies the adapter and shows the empty view when no
 * items remain. Failures only print the stack trace.
 */
package app.privatechat.actions

import android.view.View
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteRoomCallback(
    private val fragment: UserPrivateChatFragment,
    private val position: Int,
) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.printStackTrace()
    }

    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>,
    ) {
        if (!response.isSuccessful()) return

        // Any exception, such as one from a stale position, is dropped silently and leaves the
        // list as it was.
        try {
            fragment.run {
                adapter.items.removeAt(position)
                adapter.notifyItemRemoved(position)
                binding.empty.setVisibility(if (adapter.items.isEmpty()) View.VISIBLE else View.GONE)
            }
        } catch (_: Exception) {
        }
    }
}
