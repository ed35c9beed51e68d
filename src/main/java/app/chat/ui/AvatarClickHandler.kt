/*
 * Opens a profile popup for the room at the tapped position by copying the first member's _id,
 * picture and name into a new Users.User and passing it to UserProfilePopup.
 */
package app.chat.ui

import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users
import app.profile3.UserProfilePopup

class AvatarClickHandler(private val fragment: DeletedChatroomFragment) : (Int) -> Unit {
	override fun invoke(position: Int) {
		val room = fragment.adapter.items[position] as ChatRoom
		val member = room.members[0] as Member

		val user = Users.User()
		user.id = member._id
		user.avatar = member.picture
		user.name = member.name
		UserProfilePopup(fragment.requireContext(), user)
	}
}
