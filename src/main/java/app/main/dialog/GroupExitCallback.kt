/*
 * After a successful status response, overwrites the stored exit_from_group value with an empty
 * string, and leaves it unchanged on failure.
 */
package app.main.dialog

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupExitCallback(
    val activity: MainActivity
) : Callback<StatusResponse> {
    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        if (SplashComponent.isSuccessful(call, "call", response, "response")) {
            SessionStore.putString(activity, "exit_from_group", "")
        }
    }

    override fun onFailure(
        call: Call<StatusResponse>,
        t: Throwable
    ) {
    }
}
