/*
 * Completes a remove request started from a bottom sheet. On success it closes the sheet and
 * removes the row at the stored position from the chat list. Failures are ignored.
 */
package app.chat.ui

import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveItemCallback(private val dialog: BottomSheetDialog, private val position: Int, private val chatFragment: ChatListFragment) : Callback<StatusResponse> {
	override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
		if (SplashComponent.isSuccessful(call, "call", response, "response")) {
			dialog.dismiss()
			// For admins position 0 is the header row, which is never removed here.
			if (position != 0 || !chatFragment.isAdmin) {
				try {
					chatFragment.mainAdapter.items.removeAt(position)
					chatFragment.mainAdapter.notifyItemRemoved(position)
				} catch (e: Exception) {
					chatFragment.loadChatList()
				}
			}
		}
	}

	override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
	}
}
