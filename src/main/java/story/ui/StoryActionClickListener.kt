/*
 * Handles three click actions of a story viewer, chosen by type. Type 0 opens a profile popup over
 * the StoryViewActivity in payload and pauses the story progress animation, which
 * StoryDismissListener resumes when the popup closes. Type 1 sends a like request for the host
 * popup's profile. Any other type dismisses the menu popup and opens a flag bottom sheet in its
 * place.
 */
package story.ui

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import app.api.ApiClient
import app.databinding.ProfileBinding
import com.zyyoona7.popup.EasyPopup
import app.profile3.FlagClickListener
import app.profile3.LikeResponseCallback
import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

class StoryActionClickListener(
    val payload: Any?,
    val type: Int,
    val host: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with(payload as StoryViewActivity) {
                    var dialog = UserProfilePopup(this, profile!!)
                    // The animator is paused only when it is running, and StoryDismissListener
                    // resumes it only when it is paused, so the two calls stay matched.
                    binding.storiesProgressView.animator?.run {
                        if (isRunning) {
                            pause()
                        }
                    }
                    dialog.setOnDismissListener(StoryDismissListener(this))
                }
            }
            1 -> {
                // A like is sent only while the button is still unchecked, and
                // LikeResponseCallback gets the host popup to handle the reply.
                if (!(payload as ProfileBinding).likeButton.isChecked) {
                    (host as UserProfilePopup).context.run {
                        ApiClient.getService(this).profileLike("like", host.profile!!.id)
                            .enqueue(LikeResponseCallback(host))
                    }
                }
            }
            else -> {
                (payload as EasyPopup).dismiss()
                (host as UserProfilePopup).context.run {
                    BottomSheetDialog(this).run {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        setContentView(R.layout.view_bottomsheet_dialog_flag)

                        (findViewById<View>(R.id.design_bottom_sheet))!!
                            .setBackgroundResource(android.R.color.transparent)
                        val buttonOk = findViewById<Button>(R.id.btnOk)
                        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
                        // This option is preselected when the profile's flag is 1; the radio
                        // group, host and dialog go to FlagClickListener, which handles the OK
                        // button.
                        findViewById<RadioButton>(R.id.radioGoogle)?.isChecked = host.profile?.flag == 1
                        buttonOk!!.setOnClickListener(FlagClickListener(radioGroup, host, this))
                        show()
                    }
                }
            }
        }
    }
}
