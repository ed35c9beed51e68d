/*
 * After a successful reply with a body, empties the deleted-room adapter, shows the empty view and
 * hides the floatClear button. Failures leave the list unchanged.
 */
package app.chat.ui

import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.StatusResponse
import app.bottomsheet.ViewUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeletedChatsLoadCallback(private val fragment: DeletedChatroomFragment) : Callback<StatusResponse> {
	override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
		if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body() != null) {
			// The body's fields are not read, so any successful reply clears every local row.
			fragment.adapter.clearItems()
			ViewUtils.show(fragment.binding.empty)
			ViewUtils.hide(fragment.binding.floatClear)
		}
	}

	override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
	}
}
