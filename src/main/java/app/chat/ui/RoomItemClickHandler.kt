package app.chat.ui

import com.bs.doostino.app.model.ChatRoom
import app.imageload.ItemTouchSwipeHelper

/**
 * Bridges ItemTouchSwipeHelper events to the delete dialog of ChatListFragment.
 */
internal class RoomItemClickHandler(
    private val fragment: ChatListFragment
) : ItemTouchSwipeHelper.Listener {

    /**
     * The position indexes mainAdapter.items directly, and the item there must be a ChatRoom or
     * the cast throws.
     */
    override fun onItemClick(position: Int) {
        val room = fragment.mainAdapter.items[position]
        fragment.showDeleteDialog(room as ChatRoom, position)
    }
}
