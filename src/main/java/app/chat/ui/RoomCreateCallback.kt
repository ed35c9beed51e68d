/*
 * Handles the reply to a room request. The loading dialog is dismissed in both outcomes, failures
 * are recorded to Crashlytics, and an accepted reply opens the chat.
 */
package app.chat.ui

import android.view.View
import dialog.LoadingDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RoomCreateCallback(
    private val loader: LoadingDialog,
    private val room: ChatRoom,
    private val fragment: ChatListFragment,
    private val view: View
) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        loader.dismiss()
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        loader.dismiss()
        // A non-2xx response, an empty body or a refused join opens nothing.
        if (response.isSuccessful && response.body()?.operation == "success") {

            // A fresh ChatRoom copies the id, topic, avatar and member count and sets the type to
            // group, so the chat opens as a group whatever type the source room had.
            val uRoom = ChatRoom().apply {
                set_id(room._id)
                topic = room.topic
                type = "group"
                avatar = room.avatar
                countMember = room.countMember
            }

            ChatListFragment.openChat(fragment, uRoom, view)
        }
    }
}
