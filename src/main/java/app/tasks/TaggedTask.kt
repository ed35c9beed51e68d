package app.tasks

import app.chat.ui.ChatListFragment
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.ChatRoom
import threading.MainThread

/**
 * Runs after a page of the chat list arrives: the unread messages of the listed rooms are counted
 * off the UI thread and shown as the badge of the main screen's home tab (4) while another tab
 * is shown.
 */
class TaggedTask(private val fragment: ChatListFragment, private val kind: Int) : Runnable {
    // Copied where the task is made (on the UI thread), since the adapter's list may change there.
    private val rooms = fragment.mainAdapter.items.filterIsInstance<ChatRoom>()

    override fun run() {
        val unread = rooms.sumOf { it.unreadCount + it.socketUnreadCount }
        MainThread.post {
            val activity = fragment.activity as? MainActivity ?: return@post
            // The badge is for a user on another tab; selecting the home tab clears it.
            if (activity.binding.contentdefault.tabLayout.selectedTabPosition != 4)
                activity.setTabBadgeCount(4, unread)
        }
    }
}
