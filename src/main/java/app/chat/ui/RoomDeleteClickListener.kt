/*
 * Closes the fragment's popup menu if one is open, then opens the delete sheet for the room at its
 * row position.
 */
package app.chat.ui

import android.view.View
import com.bs.doostino.app.model.ChatRoom

/**
 * Click delegate for showDeleteDialog.
 */
internal class RoomDeleteClickListener(
    private val fragment: ChatListFragment,
    private val room: ChatRoom,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.popupMenu?.dismiss()
        fragment.showDeleteDialog(room, position)
    }
}
