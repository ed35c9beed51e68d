/*
 * Handles the reply to an avatar removal for ProfileActivity. An accepted reply with a body posts
 * LoadProfileEvent on the default EventBus, clears the avatar, refreshes the view and shows a done
 * dialog. Network failures are ignored.
 */
package app.profile.listeners

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AvatarRemoveCallback(private val activity: ProfileActivity) :
    Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
    }


    override fun onResponse(
        call: Call<StatusResponse?>, response: Response<StatusResponse?>
    ) {
        if (!SplashComponent.isSuccessful(call, "call", response, "response") || response.body() == null) return

        EventBus.getDefault().post(LoadProfileEvent())
        // The avatar is cleared before updateProfileView so that the refreshed view no longer
        // shows it. Nothing changes when activity.user is null.
        activity.user?.avatar = null
        activity.updateProfileView()
        AppHelper.showCloseDialog(
            activity,
            activity.getString(R.string.done),
            R.drawable.dialog_success
        )
    }
}
