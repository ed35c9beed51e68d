package app.profile.listeners

import android.view.View
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.StoryResponse
import com.std.ichat.app.R
import com.zyyoona7.popup.EasyPopup

/**
 * Shows a popup for the tapped story, anchored to the tapped view, with a delete action.
 */
class StoryMenuClickAction(
    private val activity: ProfileActivity,
    private val story: StoryResponse.Story
) : (View, Int) -> Unit {

    override fun invoke(view: View, position: Int) {

        val dialog = EasyPopup.create()

        // Layout for story popup
        dialog.setContentView(activity, R.layout.view_story_popup)

        // Animation style
        dialog.setAnimationStyle(R.style.RightTopPopAnim)

        // Close dialog on outside touch
        dialog.setFocusAndOutsideEnable(true)

        // Instantiate dialog
        dialog.apply()

        // Delete item click
        dialog.findViewById<View>(R.id.itemDelete).setOnClickListener(
            DeleteStoryListener(
                dialog,
                activity,
                position,
                story
            )
        )

        // Show anchored to the clicked view
        val direction = 2
        val align = 4

        dialog.showAtAnchorView(view, direction, align)
    }
}
