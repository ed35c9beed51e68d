/*
 * Handles the server reply to deleting a room from the admin support list. The room is captured
 * when the callback is built, and on success it is looked up again. This way the row that is
 * removed is the one that still holds that room, even if positions moved while the request was
 * open. After the removal the empty view is shown once no rooms remain. A failed request only
 * shows a short toast.
 */
package admin.avatars

import android.view.View
import android.widget.Toast
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatRoomDeleteCallback(private val activity: AdminChatSupportActivity, private val position: Int) : Callback<StatusResponse> {
    // Never assigned, so no dialog is dismissed on success.
    private val dialog: BottomSheetDialog? = null

    // The room that was at position when the request was sent.
    private val item = activity.adapter.items[position]

    override fun onFailure(c: Call<StatusResponse>, t: Throwable) {
        Toast.makeText(activity, "حذف چتروم انجام نشد", Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(c: Call<StatusResponse>, r: Response<StatusResponse>) {
        // A reply that SplashComponent.isSuccessful rejects leaves the list unchanged.
        if (SplashComponent.isSuccessful(c, "call", r, "response")) {
            dialog?.dismiss()
            val adapter = activity.adapter
            val index = adapter.items.indexOf(item)
            // If the room has already left the list, indexOf gives -1 and the adapter is not
            // touched.
            if (index >= 0) {
                adapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
            val binding = activity.binding
            binding.empty.setVisibility(if (adapter.items.size == 0) View.VISIBLE else View.GONE)
        }
    }
}
