package actions

import com.bs.doostino.app.activity.main.MainActivity

/** A new like arrived: the likes tab (1) gets a badge. */
class LikeRefreshAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.setTabBadgeCount(1, 1)
    }
}
