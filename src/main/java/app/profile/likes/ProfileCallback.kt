package app.profile.likes

import app.profile3.UserProfilePopup
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The response is ignored if the fragment is no longer attached when it arrives.
 */
class ProfileCallback(val fragment: LikesFragment) :
    Callback<ProfileResponse> {
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
    }
    /**
     * The popup opens only for a successful response with a body. user!! throws if that body
     * carries no user.
     */
    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (response.isSuccessful && response.body() != null) {
            val user = response.body()!!.user
            val context = fragment.context ?: return
            // fails early if the fragment's view binding was never created
            fragment.binding
            UserProfilePopup(context, user!!)
        }
    }
}
