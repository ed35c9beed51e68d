/*
 * Opens ChatActivity for the tapped admin support row, with AdminSupport set to true. For a
 * private room, the first member becomes a Users.User profile with id, name, avatar, gender,
 * blocked flag and online state, sent as Profile. Every room is also passed as Chat.
 */
package admin.avatars

import android.content.Intent
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users

class OpenAdminChatRoomAction(private val activity: AdminChatSupportActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val adapter = activity.adapter
        val chat = adapter.items[position] as ChatRoom
        val intent = Intent(activity, ChatActivity::class.java)
        intent.putExtra("AdminSupport", true)
        // Rooms of any other type get no Profile extra, only Chat.
        if (chat.type == "private") {
            val toUser = chat.members[0] as Member
            val userProfile = Users.User().apply {
                id = toUser._id
                name = toUser.getName()
                avatar = toUser.getPicture()
                gender = toUser.getGender()
                isBlocked = toUser.getBlocked().isStatus()
                online = toUser.getOnline()
            }
            intent.putExtra("Profile", userProfile)
        }
        intent.putExtra("Chat", chat)
        activity.startActivity(intent)
    }
}
