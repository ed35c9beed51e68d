/*
 * Opens a UserProfilePopup for the first member of the tapped admin support room. The Users.User
 * it passes is filled only with id, avatar and name; gender, blocked flag and online state keep
 * whatever Users.User starts with.
 */
package admin.avatars

import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users
import app.profile3.UserProfilePopup

class ShowRoomProfileAction(private val activity: AdminChatSupportActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val adapter = activity.adapter
        val chat = adapter.items[position] as ChatRoom
        val toUser = chat.members[0] as Member
        val userProfile = Users.User().apply {
            id = toUser._id
            avatar = toUser.getPicture()
            name = toUser.getName()
        }
        // Fails early when the view binding is not set up yet.
        val binding = activity.binding
        UserProfilePopup(activity, userProfile)
    }
}
