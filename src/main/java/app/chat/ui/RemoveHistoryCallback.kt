package app.chat.ui

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveHistoryCallback(private val chatFragment: ChatListFragment) : Callback<StatusResponse> {
	override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
		if (SplashComponent.isSuccessful(call, "call", response, "response")) {
			// body() is force-unwrapped, so a successful response without a body throws. The
			// dialog needs operation "success" and a fragment that is added.
			if (response.body()!!.operation == "success" && chatFragment.isAdded) {
				AppHelper.showDialogWithIcon(chatFragment.requireContext(), chatFragment.getString(R.string.close), chatFragment.getString(R.string.remove_history), chatFragment.getString(R.string.done), null, R.drawable.dialog_success)
			}
		}
	}

	override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
	}
}
