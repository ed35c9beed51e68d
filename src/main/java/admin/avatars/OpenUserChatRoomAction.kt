/*
 * Opens ChatActivity for a tapped row of the user chat list viewed by an admin. For private rooms
 * it builds the same Profile extra as OpenAdminChatRoomAction. It leaves out AdminSupport and adds
 * NoSeen set to true, next to the Chat extra.
 */
package admin.avatars

import android.content.Intent
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users

class OpenUserChatRoomAction(private val activity: AdminUserChatActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val chat = activity.adapter.items[position] as ChatRoom
        val intent = Intent(activity, ChatActivity::class.java)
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
        intent.putExtra("NoSeen", true)
        activity.startActivity(intent)
    }
}
