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
        // This runs on successful responses only, and removes the doc locally by
        // matching its URL.
        if (!response.isSuccessful) return
        val index = profile.profile?.getDocs()?.indexOf(docUrl) ?: return
        if (index >= 0) profile.profile?.getDocs()?.removeAt(index)
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
