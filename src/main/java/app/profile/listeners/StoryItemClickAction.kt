/*
 * Handles a tap on a story cell. The choice rests on the adapter's item at the tapped position,
 * not on the story captured at bind time. On the empty slot, golden-star or admin users open the
 * story editor and everyone else gets an offer dialog. On an existing story, StoryViewActivity
 * opens with the captured story and the session user as extras.
 */
package app.profile.listeners

import android.content.Intent
import android.view.View
import app.callbacks2.ChatAudioCallback
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StoryResponse
import com.std.ichat.app.R

class StoryItemClickAction(
    private val activity: ProfileActivity,
    private val story: StoryResponse.Story
) : (View, Int) -> Unit {

    override fun invoke(view: View, position: Int) {
        // The cast throws if the adapter holds a non-Story item at this position.
        val adapterStory =
            activity.storyAdapter.items[position] as StoryResponse.Story

        val hasExistingStory = (adapterStory._id != null)

        if (!hasExistingStory) {
            // ----- STATE: user can create a new story -----
            val currentUser = SessionStore.currentUser(activity)
            // Either flag is enough, e.g. an admin without the golden star may still post.
            val isPrivileged = currentUser.isGoldenStar || currentUser.isAdmin

            if (!isPrivileged) {
                // Show "special VIP only" message
                val titleTop = "خرید با تخفیف"
                val okText = activity.getString(R.string.ok)
                val message = activity.getString(R.string.specialVIP)
                val bodyText =
                    "✅ با خرید \"نشان طلایی\" میتونی استوری بذاری،\n\n" +
                            "پروفایلت میاد صفحه اول برنامه و همه ۵۰ هزار کاربر فعال روزانمون عکس ها و استوری هاتو میبینن😍🥳"

                // ChatAudioCallback built with 5 is the callback handed to the dialog alongside
                // the OK text.
                val onOkCallback = ChatAudioCallback(activity, 5)

                AppHelper.showSimpleDialog(
                    activity,
                    titleTop,
                    okText,
                    message,
                    bodyText,
                    onOkCallback,
                    0
                )
            } else {
                // Has privileges → open story editor
                activity.openStoryEditor("story")
            }

        } else {
            // ----- STATE: story already exists → view it -----
            val intent = Intent(activity, StoryViewActivity::class.java)

            // Story and user travel as intent extras, so both types must be Parcelable or
            // Serializable.
            intent.putExtra("Stories", story)

            // current user passed to Story view
            val currentUser = SessionStore.currentUser(activity)
            intent.putExtra("Profile", currentUser)

            activity.startActivity(intent)
        }
    }
}
