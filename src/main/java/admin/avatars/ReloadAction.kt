package admin.avatars

import com.bs.doostino.app.activity.admin.AdminUserChatActivity

class ReloadAction(private val activity: AdminUserChatActivity) :
    () -> Unit {
    /**
     * Advances to the next page, then asks the activity to load it.
     */
    override fun invoke() {
        activity.page++
        activity.loadRooms()
    }
}
