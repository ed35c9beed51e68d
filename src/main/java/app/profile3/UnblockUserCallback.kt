/*
 * After a successful unblock call, clears isBlockedByMe on the loaded profile and replays a click
 * on the popup's chat button; a failed call changes nothing.
 */
package app.profile3

import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnblockUserCallback(val profile: UserProfilePopup) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (SplashComponent.isSuccessful(call, "call", response, "response")) {
            profile.profile!!.isBlockedByMe = false
            profile.binding.btnChat.performClick()
        }
    }
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
