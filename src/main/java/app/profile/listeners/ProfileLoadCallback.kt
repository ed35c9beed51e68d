/*
 * A successful profile response with a non-null body has its user stored on ProfileActivity before
 * bindUser is called, so binding sees the new user; any other outcome leaves the activity's user
 * as it was.
 */
package app.profile.listeners

import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the profile user into the activity and binds it.
 */
class ProfileLoadCallback(
    private val activity: ProfileActivity
) : Callback<ProfileResponse> {

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<ProfileResponse>,
        response: Response<ProfileResponse>
    ) {
        val isSuccessful = response.isSuccessful
        val body = response.body()

        if (!isSuccessful || body == null) return

        val profile = body.user
        activity.user = profile
        activity.bindUser()
    }
}
