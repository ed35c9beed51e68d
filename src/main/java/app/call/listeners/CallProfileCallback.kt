/*
 * Fills the call screen's caller details from a profile response: two avatar views, one at default
 * size and one at 256, and two name labels all get the same user.
 */
package app.call.listeners

import app.bottomsheet.ViewUtils
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.Users
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallProfileCallback(val activity: CallActivity) : Callback<ProfileResponse> {
    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (!SplashComponent.isSuccessful(call, "call", response, "response")) return

        val user = response.body()?.user
        // user!! throws if the body or its user is missing; the lines after rely on user being
        // non-null from here.
        ViewUtils.loadAvatar(activity.binding.imgAvatar, user!!, Users.AvatarSize.Default, false)
        ViewUtils.loadAvatar(activity.binding.imgAvatar2, user, Users.AvatarSize.Avatar256, false)
        activity.binding.txtTarget.setText(user.name)
        activity.binding.txtTarget2.setText(user.name)
    }

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
    }
}
