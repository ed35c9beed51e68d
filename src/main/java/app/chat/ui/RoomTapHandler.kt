package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.bs.doostino.app.model.ChatRoom

/**
 * کلیک روی اتاق: برای گروه (فقط وقتی کاربر مدیر است) اطلاعات گروه و برای چت خصوصی
 * پروفایل عضو اول باز می‌شود. اتاقی که عضو اولش خود کاربر است نادیده گرفته می‌شود.
 */
class RoomTapHandler(
    val fragment: ChatListFragment,
    val holder: RecyclerView.ViewHolder,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Position -1 means the holder is not bound to any row, so nothing happens.
        if (position != -1) {
            val room = fragment.mainAdapter.items[position] as ChatRoom
            if (room.members.isNotEmpty()) {
                val memberId = room.members[0]._id
                if (memberId.equals(fragment.currentUser?.id)) {
                    return
                }
            }
            // The group info screen is admin-only. For non-admins a group tap falls through both
            // branches silently.
            if (room.type == "group" && fragment.isAdmin) {
                val itemView = holder.itemView
                ChatListFragment.showGroupMenu(fragment, room, itemView)
            } else if (room.type != "group" && room.members.isNotEmpty()) {
                val memberId = room.members[0]._id
                // جلوگیری از درخواست همزمان چند پروفایل
                if (!fragment.uploadInProgress) {
                    fragment.uploadInProgress = true
                    ApiClient.getService(fragment.requireContext()).profileUser(memberId)
                        .enqueue(ProfileCallback2(fragment))
                }
            }
        }
    }
}
