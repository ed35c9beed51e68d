/*
 * Applies the result of a like toggle to the profile popup.
 */
package app.profile3

import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeResponseCallback(private val fragment: UserProfilePopup) : Callback<StatusResponse> {

    override
    fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // Only the HTTP status is checked. The local liked flag is flipped rather than read from
        // the body, and the button then mirrors it.
        if (!response.isSuccessful) return
        fragment.profile!!.setLiked(!fragment.profile!!.isLiked())
        fragment.binding.likeButton.isChecked = fragment.profile!!.isLiked()

    }

    override
    fun onFailure(call: Call<StatusResponse>, error: Throwable) {
        error.printStackTrace()
    }
}
