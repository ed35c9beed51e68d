/*
 * Accepts a status response and ignores both success and failure.
 */
package app.main.dialog

import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoOpStatusCallback : Callback<StatusResponse> {
    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {}

    override fun onFailure(
        call: Call<StatusResponse>,
        t: Throwable
    ) {}
}
