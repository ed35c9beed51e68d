/*
 * Raises the activity's page counter by one before calling loadUsers, so loadUsers sees the new
 * value.
 */
package app.ui.users

import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity

class PageLoadAction(private val activity: AdminUsersBlockActivity) : () -> Unit {
    override fun invoke() {
        activity.page++
        activity.loadUsers()
    }
}
