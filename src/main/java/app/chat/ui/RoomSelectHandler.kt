package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.bs.doostino.app.model.ChatRoom

/**
 * کلیک روی اتاق: برای گروه (فقط وقتی کاربر مدیر است) اطلاعات گروه و برای چت خصوصی
 * پروفایل عضو اول باز می‌شود. اتاقی که عضو اولش خود کاربر است نادیده گرفته می‌شود.
 */
class RoomSelectHandler(
    val fragment: ChatListFragment,
    val holder: RecyclerView.ViewHolder,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // -1 means the holder has no adapter position, so the tap is dropped.
        if (position != -1) {
            val room = fragment.mainAdapter.items[position] as ChatRoom
            if (room.members.isNotEmpty()) {
                val memberId = room.members[0]._id
                if (memberId.equals(fragment.currentUser?.id)) {
                    return
                }
            }
            // A group opens its info only for admins. A non-admin tap on a group matches neither
            // branch and does nothing.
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
