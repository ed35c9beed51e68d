/*
 * Shows a "user was blocked" success dialog when the request succeeds and its body is not null;
 * network failures produce no dialog, toast or retry.
 */
package app.chat.ui

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.activity.SplashComponent
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockedUserNotifyCallback(private val chatFragment: ChatListFragment) : Callback<StatusResponse> {
	override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
		// The body is only checked for null and none of its fields are read, so any successful
		// reply with a body leads to the dialog.
		if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body() != null) {
			AppHelper.showCloseDialog(chatFragment.requireContext(), chatFragment.getString(R.string.user_was_blocked), R.drawable.dialog_success)
		}
	}

	override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
	}
}
