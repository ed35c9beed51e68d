package adminpayment

import android.view.View
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.google.android.material.datepicker.n_2

/** One click listener for several targets; [type] selects the action. */
class MultiClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    /**
     * Types 0 and 1 expect the matching activity; any other type expects n_2, and a wrong target
     * throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as AdminUserMessageActivity).apply { onBackPressed() }
            1 -> (target as StoryViewActivity).apply { approveStory(false) }
            else -> (target as n_2<*>).apply {
                r0.isEnabled = g().D0()
                p0.toggle()
                // Switches between the two input modes (0 and 1).
                e0 = if (e0 != 1) 1 else 0
                k(p0)
                j()
            }
        }
    }

}
