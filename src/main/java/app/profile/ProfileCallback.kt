/*
 * Stores the fetched profile's user on the FAQActivity when the response succeeds and has a body.
 * Error codes and empty bodies leave the activity unchanged.
 */
package app.profile

import com.bs.doostino.app.activity.faq.FAQActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback(private val activity: FAQActivity) : Callback<ProfileResponse> {

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (response.isSuccessful && response.body() != null) {
            // The check above ensures the body is non-null for this same response.
            val profileResponse = response.body()!!
            activity.user = profileResponse.user
        }
    }

    /**
     * On failure the activity's user is not touched.
     */
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
    }
}
