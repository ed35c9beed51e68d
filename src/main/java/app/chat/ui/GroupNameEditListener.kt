/*
 * On click, sends the room's id and the input's current text to the admin rename endpoint, and
 * ReloadChatListCallback handles the reply.
 */
package app.chat.ui

import android.view.View
import android.widget.EditText
import com.bs.doostino.app.model.ChatRoom
import app.api.ApiClient

internal class GroupNameEditListener(
    private val fragment: ChatListFragment,
    private val room: ChatRoom,
    private val nameInput: EditText,
) : View.OnClickListener {
    /**
     * The text is read when the click happens, not when the listener is built.
     */
    override fun onClick(v: View?) {
        ApiClient.getService(fragment.requireContext()).AdminGroupEditName(
            room._id, nameInput.getText().toString()
        ).enqueue(ReloadChatListCallback(fragment))
    }
}
