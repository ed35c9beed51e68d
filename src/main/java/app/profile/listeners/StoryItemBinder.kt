/*
 * Binds one cell of ProfileActivity's story list. A story with a null _id is the add-story slot.
 * That slot shows a plus icon centred inside the cell and hides the menu and waiting icons. A
 * stored story loads its file from the server base URL with CENTER_CROP, and shows the waiting
 * icon until isApproved. Taps on the image and on the menu icon both go through
 * MessageMenuClickListener with the holder, handing off to StoryItemClickAction and
 * StoryMenuClickAction.
 */
package app.profile.listeners

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.EmptyViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.StoryResponse
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R
import app.imageload.ImageLoader
import chatmenu.MessageMenuClickListener

class StoryItemBinder(
    private val activity: ProfileActivity
) : (EmptyViewHolder, Int, StoryResponse.Story) -> Unit {

    override fun invoke(
        holder: EmptyViewHolder,
        position: Int,
        story: StoryResponse.Story
    ) {
        val itemView = holder.itemView

        // A required child view that is missing is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )

        // Each lookup fails with a NullPointerException naming the missing resource, as generated
        // view bindings do. The binder therefore breaks loudly if the layout loses one of these
        // ids.
        val cardView = ViewBindings.findChildViewById<CardView>(itemView, R.id.cardView3)
            ?: missingView(R.id.cardView3)

        val imgImage = ViewBindings.findChildViewById<ImageView>(itemView, R.id.imgImage)
            ?: missingView(R.id.imgImage)

        val imgMenu = ViewBindings.findChildViewById<ImageView>(itemView, R.id.imgMenu)
            ?: missingView(R.id.imgMenu)

        val imgWaiting = ViewBindings.findChildViewById<ImageView>(itemView, R.id.imgWaiting)
            ?: missingView(R.id.imgWaiting)

        // The cast throws ClassCastException if the item's root view is not a ConstraintLayout.
        val constraintLayout = itemView as ConstraintLayout

        // Show menu and waiting icons only if story id exists
        val isExistingStory = (story._id != null)
        imgMenu.visibility = if (isExistingStory) View.VISIBLE else View.GONE
        // The waiting icon needs both a stored story and isApproved false, so the add-story slot
        // never shows it.
        imgWaiting.visibility = if (isExistingStory && !story.isApproved) View.VISIBLE else View.GONE

        // Set image
        if (story._id == null) {
            // Add-story placeholder icon
            imgImage.setImageResource(R.drawable.baseline_add_sormai_24dp)
            // The placeholder uses CENTER_INSIDE and server images use CENTER_CROP; scaleType is
            // set on both branches because recycled holders keep the previous value.
            imgImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            // Server image
            imgImage.scaleType = ImageView.ScaleType.CENTER_CROP
            // The URL is the server string resource, a slash and the story's file path, and the
            // third argument passes 8dp converted to pixels.
            val base = imgImage.context.resources.getString(R.string.server)
            ImageLoader.loadAvatar(
                base + "/" + story.files?.path,
                imgImage,
                AppHelper.dpToPx(imgImage.context, 8)
            )
        }

        // Click listener : main image → view or create story
        itemView.findViewById<View>(R.id.imgImage)?.setOnClickListener(
            MessageMenuClickListener(
                StoryItemClickAction(activity, story),
                2,
                holder
            )
        )

        // Click listener : menu icon
        itemView.findViewById<View>(R.id.imgMenu)?.setOnClickListener(
            MessageMenuClickListener(
                StoryMenuClickAction(activity, story),
                2,
                holder
            )
        )
    }
}
