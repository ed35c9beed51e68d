/*
 * Marks the user as registered whenever the gift request gets any HTTP response. A gift greater
 * than zero then posts a LoadProfileEvent on the default EventBus.
 */
package app.main.dialog

import org.greenrobot.eventbus.EventBus
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.GiftResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GiftResponseCallback(
    val activity: MainActivity
) : Callback<GiftResponse> {
    override fun onResponse(
        call: Call<GiftResponse>,
        response: Response<GiftResponse>
    ) {
        val activity = activity
        // This runs before the success check, so error status codes also set the flag, but network
        // failures do not, because onFailure is empty.
        SessionStore.putBoolean(activity, "register", true)

        if (response.isSuccessful) {
            val res = response.body()!!
            if (res.gift > 0) {
                EventBus.getDefault().post(
                    LoadProfileEvent()
                )
            }
        }
    }

    override fun onFailure(
        call: Call<GiftResponse>,
        t: Throwable
    ) {
    }
}
