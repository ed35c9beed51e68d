/*
 * Resumes the story progress animator when the profile popup closes, but only if it is paused,
 * undoing the pause made when the popup opened.
 */
package story.ui

import android.content.DialogInterface
import com.bs.doostino.app.activity.story.StoryViewActivity

class StoryDismissListener(val activity: StoryViewActivity) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        run {
            activity.binding.storiesProgressView.animator?.run {
                if (isPaused) {
                    resume()
                }
            }
        }
    }
}
