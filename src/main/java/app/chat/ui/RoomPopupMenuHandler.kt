/*
 * Builds and shows the options popup for one chat-list position. It picks the group or one-to-one
 * layout from room.type, stores the popup on the fragment, attaches a click listener to each menu
 * item it finds, then anchors the popup to the row. Items absent from the chosen layout are
 * skipped by the safe calls, so one handler wires both layouts.
 */
package app.chat.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import admin.avatars.ActionClickListener
import app.chat.listeners.ChatActionClickListener
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.model.ChatRoom
import com.std.ichat.app.R

/**
 * منوی popup هر اتاق:
 *   - یک [EasyPopup] با `R.layout.view_group_popup` یا `R.layout.view_chatroom_popup` بسته به `room.type` می‌سازد؛
 *   - هندلر آیتم‌های منو را تنظیم می‌کند؛
 *   - منو را کنار آیتم نشان می‌دهد.
 */
class RoomPopupMenuHandler(
    val fragment: ChatListFragment,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val room = fragment.mainAdapter.items[position] as ChatRoom
        val popup = EasyPopup.create()
        popup.setContentView(
            fragment.requireContext(),
            if (room.type.equals("group")) R.layout.view_group_popup else R.layout.view_chatroom_popup
        )
        popup.setFocusAndOutsideEnable(true)
        popup.apply()
        // The popup is stored on the fragment before wiring, because every later lookup goes
        // through fragment.popupMenu.
        fragment.popupMenu = popup
        val deActiveItem = popup.findViewById<View>(R.id.itemDeActive)
        // Hidden for non-admins; the listener is still attached, but a GONE view receives no
        // clicks.
        deActiveItem?.visibility = if (fragment.isAdmin) View.VISIBLE else View.GONE
        deActiveItem?.setOnClickListener(ActionClickListener2(fragment, 0, room))
        fragment.popupMenu?.findViewById<View>(R.id.itemDeleteGroup)
            ?.setOnClickListener(DeleteGroupClickListener(fragment, room, position))
        fragment.popupMenu?.findViewById<View>(R.id.itemHiddenGroup)
            ?.setOnClickListener(ActionClickListener(fragment, 1))
        fragment.popupMenu?.findViewById<View>(R.id.itemDelete)
            ?.setOnClickListener(RoomDeleteClickListener(fragment, room, position))
        fragment.popupMenu?.findViewById<View>(R.id.itemBlock)
            ?.setOnClickListener(BlockUserClickListener(fragment, room, position))
        fragment.popupMenu?.findViewById<View>(R.id.itemReport)
            ?.setOnClickListener(ChatActionClickListener(fragment, 1, room))
        fragment.popupMenu?.findViewById<View>(R.id.itemClear)
            ?.setOnClickListener(DeleteChatHistoryClickListener(fragment, room, position))

        val manager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
        fragment.popupMenu?.let { menu ->
            val holder = fragment.binding.recyclerView.findViewHolderForAdapterPosition(position)!!
            // Only the last visible row gets 1 and every other row gets 0; for example, with rows
            // 0 to 7 visible, tapping row 7 passes 1 and tapping row 3 passes 0.
            val vertical = if (manager.findLastVisibleItemPosition() != position) 0 else 1
            menu.showAtAnchorView(holder.itemView, vertical, 0)
        }
    }
}
