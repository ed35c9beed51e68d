/*
 * Turns the server's reply to a like into a toast: a heart and the user's name when the like is
 * recorded, otherwise the server's error or a fixed message.
 */
package filter

import com.bs.doostino.app.activity.search.SearchListActivity
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import app.bottomsheet.ViewUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reply to liking [user] by a long press on a search card. */
class ProfileLikeCallback(private val activity: SearchListActivity, private val user: Users.User) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val body = response.body()
        // A like counts as recorded only when the HTTP status is 2xx, a body came and its
        // operation is "success".
        if (response.isSuccessful && body != null && body.operation == "success") {
            ViewUtils.showToast(activity, "\u2764\ufe0f " + user.name)
        } else {
            ViewUtils.showToast(activity, body?.error ?: "خطا در ثبت لایک")
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.printStackTrace()
        activity.showFailure(true)
    }
}
