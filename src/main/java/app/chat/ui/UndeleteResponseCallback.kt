/*
 * Handles the reply to a chat restore. If the reply's operation is "success", it removes the row,
 * updates the empty view, and posts events that refresh the chat rooms and the profile. Otherwise
 * it shows the server's error in a warning dialog.
 */
package app.chat.ui

import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.event.LoadProfileEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UndeleteResponseCallback(private val fragment: DeletedChatroomFragment, private val position: Int) : Callback<StatusResponse> {
	override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
		if (SplashComponent.isSuccessful(call, "call", response, "response")) {
			// When the body is null, the left side is null, the comparison is false, and the error
			// dialog is shown.
			if (response.body()?.operation.equals("success", false)) {
				fragment.adapter.items.removeAt(position)
				fragment.adapter.notifyItemRemoved(position)
				// The size is read after the removal, so restoring the last row (size 1 becomes 0)
				// shows the empty view.
				fragment.binding.empty.visibility = if (fragment.adapter.items.size == 0) View.VISIBLE else View.GONE
				// The restored room returns to the chat list, and the paid coins leave the balance.
				EventBus.getDefault().post(ChatRoomRefresh())
				EventBus.getDefault().post(LoadProfileEvent(true))
			} else {
				AppHelper.showDialogWithIcon(fragment.requireContext(), "بستن", "بازگردانی چتروم", response.body()?.error, null, R.drawable.dialog_warning)
			}
		}
	}

	override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
		// Returns early when the fragment is detached, because the dialog needs a context.
		val context = fragment.context ?: return
		AppHelper.showDialogWithIcon(context, "بستن", "بازگردانی چتروم", t.message, null, R.drawable.dialog_warning)
	}
}
