/*
 * Retrofit callback that runs the optional onSuccess action only when the reply is successful and
 * its body's operation equals "success"; every other reply and any transport failure is ignored.
 */
package admin.reports

import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActionOnSuccessCallback(
    private val onSuccess: (() -> Unit)?,
): Callback<StatusResponse?> {

    override fun onResponse(
        call: Call<StatusResponse?>,
        response: Response<StatusResponse?>,
    ) {
        if (!(response.isSuccessful && response.body()!!
                .operation == "success")
        ) return

        onSuccess?.invoke()
    }

    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) = Unit
}
