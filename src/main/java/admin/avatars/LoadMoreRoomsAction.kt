/*
 * Advances the activity's page counter before calling loadChats, so the load sees the incremented
 * page number.
 */
package admin.avatars

import com.bs.doostino.app.activity.admin.AdminChatSupportActivity

class LoadMoreRoomsAction(private val activity: AdminChatSupportActivity) : Function0<Unit> {
    override fun invoke() {
        activity.pageNumber++
        activity.loadChats()
    }
}
