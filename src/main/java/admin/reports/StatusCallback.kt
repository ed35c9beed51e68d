/*
 * Retrofit callback that runs the optional onSuccess only when the reply is successful and its
 * body's operation equals "success"; every other outcome does nothing.
 */
package admin.reports

import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatusCallback(private val onSuccess: (() -> Unit)?) :
    Callback<StatusResponse> {
    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        // The body is asserted non-null, so a successful reply with no body throws
        // NullPointerException here.
        if (response.isSuccessful && response.body()!!
                .operation == "success"
        ) {
            onSuccess?.invoke()
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
