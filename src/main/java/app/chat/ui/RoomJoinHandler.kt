/*
 * Handles a tap on a chat-list row by position: group rooms are joined through a GroupJoin request
 * behind a waiting dialog, and RoomCreateCallback receives the dialog, room, fragment and row view
 * to finish the join. All other rooms open directly through ChatListFragment.openChat.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ChatRoom
import com.std.ichat.app.R

/**
 * ورود به اتاق: برای `type == "group"` با نمایش دیالوگ انتظار `GroupJoin(roomId)` صدا زده می‌شود
 * و نتیجه به [RoomCreateCallback] می‌رسد؛ برای غیر‌گروه اتاق مستقیماً باز می‌شود.
 */
class RoomJoinHandler(
    val fragment: ChatListFragment,
    val holder: RecyclerView.ViewHolder,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // -1 matches RecyclerView.NO_POSITION; such taps are ignored instead of indexing the list.
        if (position != -1) {
            // Throws ClassCastException if the item at this position is not a ChatRoom.
            val room = fragment.mainAdapter.items[position] as ChatRoom
            val isGroup = room.type.equals("group")
            if (isGroup) {
                val itemView = holder.itemView
                AppHelper.hideKeyboard(fragment.requireActivity() as com.bs.doostino.app.activity.BaseActivity)
                val dialog = AppHelper.showDialogWithIcon(
                    fragment.requireContext(),
                    "\u0648\u0631\u0648\u062f \u0628\u0647 \u0686\u062a\u200c\u0631\u0648\u0645",
                    "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f...",
                    null, null, R.drawable.dialog_info
                )
                ApiClient.getService(fragment.requireContext()).GroupJoin(room._id)
                    .enqueue(RoomCreateCallback(dialog, room, fragment, itemView))
            } else {
                val itemView = holder.itemView
                ChatListFragment.openChat(fragment, room, itemView)
            }
        }
    }
}
