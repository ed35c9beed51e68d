package app.chat.ui

import android.content.Context
import com.bs.doostino.app.model.ProfileResponse
import app.profile3.UserProfilePopup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProfileCallback2(private val fragment: ChatListFragment) : Callback<ProfileResponse> {
    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        // The popup is shown only for a successful response with a body, and only while the
        // fragment is added.
        if (response.isSuccessful && response.body() != null && fragment.isAdded) {
            val user = response.body()!!.user
            val context: Context = fragment.requireContext()
            UserProfilePopup(context, user!!).setOnDismissListener(DismissListener(fragment))
        }
    }
    /**
     * A failed request only clears uploadInProgress and shows no message.
     */
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) { fragment.uploadInProgress = false }
}
