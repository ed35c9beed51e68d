package app.profile3

import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DocRemoveCallback(
    val profile: UserProfilePopup,
    val docUrl: String?
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // This runs on any response, including error codes, and removes the doc locally by
        // matching its URL.
        val index = profile.profile?.getDocs()?.indexOf(docUrl)
        profile.profile?.getDocs()?.removeAt(index!!)
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
