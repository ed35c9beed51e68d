/*
 * One click listener whose action code picks the behaviour. Code 0 presses back on an
 * AdminMiviLinActivity. Code 1 opens ProfileActivity from MainActivity when SessionStore returns a
 * current user. Any other code approves the story on a StoryViewActivity.
 */
package app.mivilin

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.admin.mivilin.AdminMiviLinActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.story.StoryViewActivity

class ActivityClickListener(private val activity: AppCompatActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the action code does not match the activity's real type, the click throws
        // ClassCastException.
        when(action) {
            0 -> (activity as AdminMiviLinActivity).onBackPressed()
            1 -> (activity as MainActivity).run {
                // With no current user the click does nothing.
                if (SessionStore.getCurrentUser(this) != null) {
                    startActivity(Intent(this, ProfileActivity::class.java))
                }
            }
            else -> (activity as StoryViewActivity).approveStory(true)
        }
    }
}
