/*
 * Handles the reply to a story deletion in ProfileActivity. An accepted reply removes the story at
 * the stored position, then appends an empty Story entry while under story_max_count. Failures are
 * ignored.
 */
package app.profile.listeners

import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryItemDeleteCallback(
    private val activity: ProfileActivity,
    private val position: Int

) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!SplashComponent.isSuccessful(call, "call", response, "response") || response.body() == null) return
        // The index is the one passed at construction and is used unchanged when the reply
        // arrives.
        activity.storyAdapter.items.removeAt(position)
        activity.storyAdapter.notifyItemRemoved(position)
        val size = activity.storyAdapter.items.size - 1
        // With story_max_count 5 and 3 items left, size is 2, so an empty Story is appended unless
        // one with null _id is already present.
        if (size < com.bs.doostino.app.myApplication.getSettingInt("story_max_count") && activity.storyAdapter.items.none { it._id == null }) {
            activity.storyAdapter.items.add(StoryResponse.Story())
            activity.storyAdapter.notifyDataSetChanged()
        }
    }
}
