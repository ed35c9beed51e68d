/*
 * Sets the UpgradeFCM session flag to true once the server answers with operation success. Any
 * other reply or a network failure leaves the flag as it was and shows no message. This code only
 * ever sets the flag to true and never clears it.
 */
package app.main.dialog

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpgradeFcmCallback(val activity: MainActivity) : Callback<StatusResponse?> {
    override fun onResponse(
        call: Call<StatusResponse?>,
        response: Response<StatusResponse?>
    ) {
        if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body()!!
                .operation == "success"
        ) {
            SessionStore.setBoolean(activity, "UpgradeFCM", true)
        }
    }

    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
    }
}
