package app.profile.listeners

import android.view.View
import app.api.ApiClient
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.StoryResponse
import com.zyyoona7.popup.EasyPopup

/**
 * The story menu's Delete: closes the menu and deletes the story (DELETE story?storyId); the tile
 * goes when the server agrees.
 */
class DeleteStoryListener(
    private val popup: EasyPopup,
    private val activity: ProfileActivity,
    private val position: Int,
    private val story: StoryResponse.Story
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        ApiClient.getService(activity).StoryDelete(story._id)
            .enqueue(StoryItemDeleteCallback(activity, position))
    }
}
