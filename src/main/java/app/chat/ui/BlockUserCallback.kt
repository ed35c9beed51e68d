/*
 * Handles the server reply to the block request sent by BlockUserClickListener. When the call
 * succeeds, it removes the row at the stored position from the chat list adapter and shows a
 * success dialog. On a network failure it shows the error text in a toast.
 */
package app.chat.ui

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.StatusResponse
import android.widget.Toast
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockUserCallback(private val chatFragment: ChatListFragment, private val position: Int) : Callback<StatusResponse> {
	override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
		if (SplashComponent.isSuccessful(call, "call", response, "response")) {
			chatFragment.mainAdapter.items.removeAt(position)
			chatFragment.mainAdapter.notifyItemRemoved(position)
			AppHelper.showDialogWithIcon(chatFragment.requireContext(), chatFragment.getString(R.string.close), chatFragment.getString(R.string.block_user), chatFragment.getString(R.string.done), null, R.drawable.dialog_success)
		}
	}

	override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
		// context is read as nullable rather than through requireContext, so a failure that
		// arrives after the fragment detaches shows nothing instead of throwing.
		chatFragment.context?.let { Toast.makeText(it, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show() }
	}
}
