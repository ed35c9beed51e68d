package app.chat.ui

import android.view.View
import com.bs.doostino.app.model.ChatRoom

/**
 * "Delete group" of a group's popup menu: hides the menu, then opens the delete sheet for the
 * room (deleting a group room leaves it).
 */
internal class DeleteGroupClickListener(
    private val fragment: ChatListFragment,
    private val room: ChatRoom,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.popupMenu?.dismiss()
        fragment.showDeleteDialog(room, position)
    }
}
