package actions

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity

/** Runs after a profile load without the package offer: admins skip the showcase. */
class DelayedProfileAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isAdmin) {
            // The flag is written only for admin users; for others it stays unset.
            SessionStore.putBoolean(activity, "tapraget_once_opened", true)
        }
    }
}
