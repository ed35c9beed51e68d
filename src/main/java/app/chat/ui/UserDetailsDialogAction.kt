package app.chat.ui

import app.profile3.UserProfilePopup
import com.bs.doostino.app.model.Users

class UserDetailsDialogAction(
    private val user: Users.User,
    private val owner: MainFragment
) : (Int) -> Unit {

    /**
     * The action always uses the user fixed at construction, whatever position is passed.
     */
    override fun invoke(position: Int) {
        val requireActivity = owner.requireActivity()
        // Accessing the binding fails if the fragment's view is not created
        owner.binding
        val profilePopup = UserProfilePopup(requireActivity, user)
        profilePopup.setOnDismissListener(
            ChatDialogDismissListener(owner)
        )
    }
}
