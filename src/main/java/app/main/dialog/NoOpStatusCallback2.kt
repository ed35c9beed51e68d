/*
 * Discards the result of a StatusResponse call. Both callbacks are empty, so a reply or an error
 * is neither shown nor logged.
 */
package app.main.dialog

import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoOpStatusCallback2 : Callback<StatusResponse?> {
    public override fun onResponse(
        call: Call<StatusResponse?>,
        response: Response<StatusResponse?>
    ) {
    }

    public override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
    }
}
