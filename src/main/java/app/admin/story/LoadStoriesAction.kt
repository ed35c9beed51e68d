/*
 * Loads the next page of admin stories by raising the activity's page before the request, so
 * AdminStoriesCallback sees the page it asked for.
 */
package app.admin.story

import app.api.ApiClient
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity

/**
 * Load stories action
 *
 * @property activity
 */
class LoadStoriesAction(activity: AdminStoriesActivity) : () -> Unit {
    val activity = activity

    public override fun invoke() {
        activity.page = activity.page + 1
        ApiClient.getService(activity)
            .AdminStories(activity.page, false)
            .enqueue(AdminStoriesCallback(activity))
    }
}
