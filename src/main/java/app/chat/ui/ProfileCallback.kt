/*
 * Stores the user from a successful profile reply as the fragment's currentUser; unsuccessful
 * replies and failures leave that field as it was.
 */
package app.chat.ui

import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.Users
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback(
    private val fragment: ChatListFragment,
) : Callback<ProfileResponse?> {


    override fun onResponse(
        call: Call<ProfileResponse?>?,
        response: Response<ProfileResponse?>?
    ) {

        if (call != null && response != null && response.isSuccessful && response.body() != null) {
            // A body whose user is null still overwrites currentUser with null.
            val username: Users.User? = response.body()!!.user
            fragment!!.currentUser = username
        }
    }

    override fun onFailure(call: Call<ProfileResponse?>, t: Throwable) {

    }
}
