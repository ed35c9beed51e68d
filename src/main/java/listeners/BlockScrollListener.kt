package listeners

import app.api.ApiClient
import app.bottomsheet.ScrollListener
import com.bs.doostino.app.activity.block.BlockActivity
import com.bs.doostino.app.activity.block.BlockMeUsersCallback
import com.bs.doostino.app.activity.block.BlockedUsersCallback

/**
 * Paging of the block list: at the end of the list the next page of the selected tab is asked
 * for, unless a page is already on its way.
 */
class BlockScrollListener(private val activity: BlockActivity) : ScrollListener({
    if (!activity.loading) {
        activity.loading = true
        activity.page++
        if (activity.tabLayout.selectedTabPosition == 0)
            ApiClient.getService(activity).UserBlockMe(activity.page).enqueue(BlockMeUsersCallback(activity))
        else
            ApiClient.getService(activity).UserBlockGet(activity.page).enqueue(BlockedUsersCallback(activity))
    }
})
