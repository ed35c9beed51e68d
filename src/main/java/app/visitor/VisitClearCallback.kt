/*
 * Retrofit callback that clears the visitor list shown by VisitorListFragment. It empties the
 * adapter, shows the empty animation and hides the clear button.
 */
package app.visitor

import android.view.View
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.bottomsheet.hide
import app.bottomsheet.show

class VisitClearCallback(private val fragment: VisitorListFragment) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        // This needs both a success status and a non-null body. An HTTP error or an empty body
        // leaves the list untouched.
        if (response.isSuccessful && response.body() != null) {

            with(fragment) {
                adapter.clearItems()
                binding.empty.show()
                // Typed as View so the util extension runs instead of FloatingActionButton.hide()
                val floatClear: View = binding.floatClear
                floatClear.hide()
            }
        }
    }

    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
    }
}
