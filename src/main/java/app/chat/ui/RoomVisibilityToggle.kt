package app.chat.ui

import threading.MainThread
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.myApplication

/**
 * مخفی یا آشکار کردن گروه‌ها: مقدار کلید «visiblegroup» را برعکس می‌کند و
 * `visible` همهٔ اتاق‌های گروهی لیست را تغییر می‌دهد.
 */
class RoomVisibilityToggle(
    val fragment: ChatListFragment,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The stored flag flips once per call, while each group room's isVisible flips on its own
        // rather than being set from that flag.
        val visible = SessionStore.getBoolean("visiblegroup")
        SessionStore.putBoolean(myApplication.appContext, "visiblegroup", !visible)
        for (item in fragment.mainAdapter.items) {
            if (item is ChatRoom) {
                if (item.type == "group") {
                    // Only rooms whose type is exactly "group" change, and private rooms keep
                    // their visibility.
                    item.isVisible = !item.isVisible
                }
            }
        }
        // Rows are changed in place, so the whole list is redrawn on the UI thread.
        MainThread.post { fragment.mainAdapter.notifyDataSetChanged() }
    }
}
