/*
 * Shared click handler whose target type depends on the action code. Code 0 backs out of
 * AdminUserChatActivity. Code 2 opens AdminUserMessageActivity from a UserProfilePopup, with its
 * profile as the Profile extra. Code 1 highlights the right icon of a FilterViews and sets its
 * label to female. Any other code passes a BubbleMessageView.Builder's close-image click on to its
 * listener when one is set.
 */
package admin.avatars

import android.content.Intent
import android.util.TypedValue
import android.view.View
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.elconfidencial.bubbleshowcase.BubbleMessageView
import com.std.ichat.app.R
import app.profile3.UserProfilePopup
import filter.FilterViews

class UserChatClickListener(
        val target: Any,
        val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as AdminUserChatActivity).onBackPressed()
            2 -> {
                val obj = target as UserProfilePopup
                val intent = Intent(obj.context, AdminUserMessageActivity::class.java)
                intent.putExtra("Profile", obj.profile)
                obj.context.startActivity(intent)
            }
            1 -> {
                val filter = target as FilterViews
                val tv = TypedValue()
                filter.iconRight?.setBackgroundResource(R.drawable.border_circle_vip)
                filter.iconLeft?.setBackgroundResource(R.drawable.border_circle_normal)
                filter.label = "female"
            }
            else -> (target as BubbleMessageView.Builder).mListener?.onCloseActionImageClick()
        }
    }
}
