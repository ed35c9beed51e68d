package adminpayment

import android.view.View
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.activity.story.StoryViewActivity

/** One click listener for several targets; [type] selects the action. */
class MultiClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    /**
     * Types 0 and 1 expect the matching activity, and a wrong target throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as AdminUserMessageActivity).apply { onBackPressed() }
            1 -> (target as StoryViewActivity).apply { approveStory(false) }
            // The date picker's input-mode toggle (a branch on the picker's internals) is left
            // out: nothing in the app reaches it.
        }
    }

}
