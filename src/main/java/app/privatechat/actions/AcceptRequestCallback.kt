/*
 * Retrofit callback for an accepted chat request. On failure it only prints the stack trace. On a
 * successful HTTP response it posts a ChatRoomRefresh event on the default EventBus, shows a
 * confirmation message, and then removes the accepted row from the fragment's adapter at the
 * stored position.
 */
package app.privatechat.actions

import android.view.View
import app.bottomsheet.ViewUtils
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class AcceptRequestCallback(
    private val fragment: UserPrivateChatFragment,
    private val position: Int,
) : Callback<StatusResponse> {

    private val autoRefresh: Boolean = true

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.printStackTrace()
    }

    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>,
    ) {
        // Non-2xx responses leave the list, the message and the refresh event untouched.
        if (!response.isSuccessful) return

        if (autoRefresh) {
            EventBus.getDefault().post(ChatRoomRefresh())
            ViewUtils.showMessage(
                fragment.requireActivity(),
                "درخواست تایید شد.\n" +
                        "به لیست چت\u200cها انتقال داده شد"
            )

            // If the stored position is out of range, removeAt throws and runCatching swallows the
            // exception, so the empty-view update is skipped as well.
            runCatching {
                fragment.adapter.items.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
                // the empty view appears once the last request is answered, as after a decline
                fragment.binding.empty.visibility = if (fragment.adapter.items.isEmpty()) View.VISIBLE else View.GONE
            }
        } else {
            fragment.binding.empty.visibility = if (fragment.adapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

}
