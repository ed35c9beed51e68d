/*
 * Handles the answer to a room request from the admin chat list. On a response that
 * SplashComponent.isSuccessful accepts, it clears the room's deleted flag and redraws that row by
 * its stored position. On a network failure it shows the error as a short toast.
 */
package admin.avatars

import android.widget.Toast
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.activity.SplashComponent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteRoomCallback(
    private val position: Int,
    private val activity: AdminUserChatActivity,
    private val room: ChatRoom
) : Callback<StatusResponse> {
    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        if (SplashComponent.isSuccessful(call, "call", response, "response")) {
            room.setDeleted(false)
            activity.adapter.notifyItemChanged(position)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        Toast.makeText(activity, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
    }

}
