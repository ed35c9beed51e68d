package filter

import com.bs.doostino.app.model.Users
import searchlist.UserClickListener

/** Opens the tapped user's profile; posted with a delay so the keyboard is gone first. */
class UserProfileTask(private val listener: UserClickListener, private val user: Users.User) : Runnable {
    override fun run() {
        listener.onUserSelected(user)
    }
}
