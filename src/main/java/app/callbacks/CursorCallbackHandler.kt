/*
 * Serves two roles depending on owner: as a success listener, owner must be a function that
 * receives the result, and as a refresh listener, owner must be an AdminChatSupportActivity whose
 * chat list is reloaded.
 */
package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.google.android.gms.tasks.OnSuccessListener

class CursorCallbackHandler(val owner: Any) :
    OnSuccessListener<Any?>, SwipeRefreshLayout.OnRefreshListener {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(o: Any?) {
        val listener =
            owner as (Any?) -> Any?
        listener.invoke(o)
    }

    override fun onRefresh() {
        val adminChatSupportActivity = owner as AdminChatSupportActivity

        adminChatSupportActivity.pageNumber = 1
        adminChatSupportActivity.adapter.clearItems()
        adminChatSupportActivity.loadChats()
    }
}
