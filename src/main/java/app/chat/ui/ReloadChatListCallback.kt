/*
 * After a successful request, reloads the whole chat list through the fragment so it matches the
 * server. Failed calls change nothing.
 */
package app.chat.ui

import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.activity.SplashComponent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReloadChatListCallback(private val chatFragment: ChatListFragment) : Callback<StatusResponse> {
	override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
		if (SplashComponent.isSuccessful(call, "call", response, "response")) {
			chatFragment.loadChatList()
		}
	}

	override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
	}
}
