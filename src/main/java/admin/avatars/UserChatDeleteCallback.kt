/*
 * On a successful delete reply, removes the row at the position captured when the request was
 * sent, then shows the empty animation if no rows remain. Unlike ChatRoomDeleteCallback, it does
 * not look the room up again, so it relies on the list not shifting while the request is open.
 * Failures are ignored and the row stays.
 */
package admin.avatars

import android.view.View
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserChatDeleteCallback(private val activity: AdminUserChatActivity, private val position: Int) : Callback<StatusResponse> {

    override fun onFailure(c: Call<StatusResponse>, t: Throwable) {
    }

    override fun onResponse(c: Call<StatusResponse>, r: Response<StatusResponse>) {
        if (SplashComponent.isSuccessful(c, "call", r, "response")) {
            activity.adapter.items.removeAt(position)
            activity.adapter.notifyItemRemoved(position)
            val binding = activity.binding
            binding.animationView.setVisibility(if (activity.adapter.items.size == 0) View.VISIBLE else View.GONE)
        }
    }
}
