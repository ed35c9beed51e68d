/*
 * On a long press, admin users get a UserProfilePopup for the stored session profile. Returning
 * false leaves the long click unconsumed for other handlers.
 */
package app.main.dialog

import android.view.View
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity
import app.profile3.UserProfilePopup

class MainLongClickListener(val activity: MainActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if (activity.isAdmin) {
            val user = SessionStore.getProfile(activity)
            UserProfilePopup(activity, user)
        }
        return false
    }
}
