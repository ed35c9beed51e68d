/*
 * Stores the user from a profile reply on MainActivity.currentUser when
 * SplashComponent.isSuccessful accepts the call and a body is present. A rejected reply or a
 * failure leaves currentUser unchanged and shows nothing.
 */
package app.main.dialog

import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileLoadCallback(val activity: MainActivity) : Callback<ProfileResponse?> {
    public override fun onResponse(
        call: Call<ProfileResponse?>,
        response: Response<ProfileResponse?>
    ) {
        if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body() != null) {
            val user = response.body()!!.user
            activity.currentUser = user
        }
    }

    public override fun onFailure(call: Call<ProfileResponse?>, t: Throwable) {
    }
}
