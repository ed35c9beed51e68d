/*
 * Row click handler that takes the adapter item at the given index, casts it to Users.User and
 * opens a profile popup for that user.
 */
package app.ui.users

import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.model.Users

class BlockedUserOpener(private val activity: AdminUsersBlockActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val user = activity.adapter.items[index] as Users.User
        UserProfilePopup(activity, user)
    }
}
