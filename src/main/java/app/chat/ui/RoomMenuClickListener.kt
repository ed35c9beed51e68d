package app.chat.ui

import android.view.View
import com.bs.doostino.app.model.ChatRoom

/**
 * Dismisses the popup menu and opens the delete dialog for the room.
 */
internal class RoomMenuClickListener(
    private val fragment: ChatListFragment,
    private val room: ChatRoom,
    private val position: Int
) : View.OnClickListener {
    /**
     * Does the same as RoomDeleteClickListener: it hides the menu, then opens the delete sheet.
     */
    override fun onClick(v: View?) {
        fragment.popupMenu?.dismiss()
        fragment.showDeleteDialog(room, position)
    }
}
