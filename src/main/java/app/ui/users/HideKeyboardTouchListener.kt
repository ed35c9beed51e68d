/*
 * Hides the block-list activity's keyboard on every touch and returns false, so the touch is not
 * consumed and still reaches the view.
 */
package app.ui.users

import android.view.MotionEvent
import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity

class HideKeyboardTouchListener(private val activity: AdminUsersBlockActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        AppHelper.hideKeyboard(activity)
        return false
    }
}
