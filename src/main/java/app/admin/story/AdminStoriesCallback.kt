/*
 * Handles the reply to an admin stories page request. The activity's page, raised by
 * LoadStoriesAction before the call, decides whether the adapter's list is replaced (page 1) or
 * extended, and the progress bar and empty view are updated from the result.
 */
package app.admin.story

import android.view.View
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity
import com.bs.doostino.app.model.StoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stories call back
 *
 * @property activity
 */
class AdminStoriesCallback(activity: AdminStoriesActivity) : Callback<StoryResponse> {
    val activity = activity

    public override fun onFailure(call: Call<StoryResponse>, t: Throwable) {
        // A failed call only hides the progress bar; the listed items stay and page keeps its
        // raised value.
        activity.binding.progressBar.visibility = View.GONE
    }

    /**
     * Shows the loaded stories: the first page replaces the list, later pages are appended.
     */
    public override fun onResponse(call: Call<StoryResponse>, response: Response<StoryResponse>) {
        if (response.isSuccessful && response.body() != null) {
            val resource = response.body()!!
            val resources = ArrayList(resource.stories)
            activity.binding.progressBar.visibility = View.GONE
            if (activity.page == 1) {
                activity.storyAdapter.setItems(resources)
            } else {
                activity.storyAdapter.addItems(resources)
            }
            activity.binding.empty.visibility =
                if (activity.storyAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
