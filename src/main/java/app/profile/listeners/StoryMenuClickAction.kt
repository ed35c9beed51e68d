package app.profile.listeners

import android.view.View
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.StoryResponse
import com.std.ichat.app.R
import u7.DialogHost

/**
 * Shows a popup for the tapped story, anchored to the tapped view, with a delete action.
 */
class StoryMenuClickAction(
    private val activity: ProfileActivity,
    private val story: StoryResponse.Story
) : (View, Int) -> Unit {

    override fun invoke(view: View, position: Int) {

        val dialog = DialogHost()

        // Layout for story popup
        dialog.setLayout(activity, R.layout.view_story_popup)

        // Animation style
        dialog.animStyle = R.style.RightTopPopAnim

        // Close dialog on outside touch
        dialog.dismissOnTouchOutside = true

        // Instantiate dialog
        dialog.create()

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

        dialog.showAt(view, direction, align)
    }
}
