package app.visitor

import android.view.View
import com.bs.doostino.app.model.StatusResponse
import com.google.android.gms.internal.measurement.p8_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.hide
import util.show

class VisitClearCallback(private val fragment: VisitorListFragment) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        if (response.isSuccessful && response.body() != null) {

            with(fragment) {
                adapter.clear()
                binding.empty.show()
                // Typed as View so the util extension runs instead of FloatingActionButton.hide()
                val floatClear: View = binding.floatClear
                floatClear.hide()
            }
        }
    }

    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
        p8_2.g(call, "call", t, "t", t)
    }
}
