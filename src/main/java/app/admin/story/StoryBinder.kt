package app.admin.story

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.imageload.ImageLoader
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StoryResponse
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R

/**
 * Story binder
 *
 * @property activity
 */
class StoryBinder(activity: AdminStoriesActivity) :
    (StoryViewHolder, Int, StoryResponse.Story) -> Unit {
    val activity = activity

    /**
     * Binds the story image and opens the story when it is clicked.
     */
    public override fun invoke(holder: StoryViewHolder, position: Int, item: StoryResponse.Story) {
        val itemView = holder.itemView
        // Every view of the item layout must be present, otherwise the missing one is reported
        var missingId = R.id.cardView2
        if (ViewBindings.findChildViewById<View>(itemView, R.id.cardView2) as CardView? != null) {
            missingId = R.id.imgImage
            val imgImage = ViewBindings.findChildViewById<View>(itemView, R.id.imgImage) as ImageView?
            if (imgImage != null) {
                itemView as ConstraintLayout
                // A story without an id shows the add icon instead of a loaded image.
                if (item._id == null) {
                    imgImage.setImageResource(R.drawable.baseline_add_sormai_24dp)
                    imgImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else {
                    val savedInstanceState = imgImage.context.resources.getString(R.string.server)
                    // The image URL is the server string resource (which ends in "/"), then the
                    // story file path.
                    val event = SplashComponent.concat(savedInstanceState, "", item.files?.path)
                    ImageLoader.loadAvatar(event, imgImage, AppHelper.dpToPx(imgImage.context, 8))
                }
                // Opens the story for approval, passing the story and its author (the signed-in profile when
                // the author is not sent).
                val lambda: (View, Int) -> Unit = { _, _ ->
                    val intent = Intent(activity, StoryViewActivity::class.java)
                    intent.putExtra("NeedApproved", true)
                    intent.putExtra("Stories", item)
                    intent.putExtra("Profile", item.user ?: SessionStore.getUser(activity))
                    activity.startActivity(intent)
                }
                // Mode 0 of StoryClickHandler calls lambda with the clicked view and the holder's
                // layout position.
                itemView.findViewById<View>(R.id.imgImage)?.setOnClickListener(StoryClickHandler(lambda, 0, holder))
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
