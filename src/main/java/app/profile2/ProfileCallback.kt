package app.profile2

import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opens a profile popup for the user returned by the profile request.
 */
class ProfileCallback(val fragment: LikerListFragment) : Callback<ProfileResponse> {

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
    }

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body() != null) {
            val user = response.body()!!.user
            // Throws if the body carries no user; does nothing if the fragment is no longer
            // attached when the response arrives.
            val context = fragment.context ?: return
            UserProfilePopup(context, user!!)
        }
    }
}
