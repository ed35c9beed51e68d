package admin.avatars

import com.bs.doostino.app.activity.admin.AdminUserChatActivity

class ReloadAction(private val activity: AdminUserChatActivity) :
    () -> Unit {
    /**
     * Updates the activity flag, then asks it to load rooms again.
     */
    override fun invoke() {
        activity.unusedFlag += activity.unusedFlag
        activity.loadRooms()
    }
}
