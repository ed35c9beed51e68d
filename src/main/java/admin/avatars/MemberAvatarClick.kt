/*
 * Opens a profile popup for the first member of a clicked room in the admin chat list, copying the
 * member's id, picture and name into a new Users.User.
 */
package admin.avatars

import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users
import app.profile3.UserProfilePopup

class MemberAvatarClick(
    private val activity: AdminUserChatActivity
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Throws if the item is not a ChatRoom or the room has no members.
        val member = (activity.adapter.items[index] as ChatRoom).getMembers()[0] as Member

        val users = Users.User()
        users.setId(member.get_id())
        users.setAvatar(member.picture)
        users.setName(member.name)

        UserProfilePopup(activity, users)
    }
}
