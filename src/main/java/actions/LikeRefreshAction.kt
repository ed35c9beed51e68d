package actions

import com.bs.doostino.app.activity.main.MainActivity

/** A new like arrived: the likes tab (1) counts one more on its badge. */
class LikeRefreshAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        val badge = activity.binding.contentdefault.tabLayout.getTabAt(1)?.badge
        // "9+" counts as 9, so it stays "9+"
        val shown = if (badge?.isVisible == true) badge.text?.removeSuffix("+")?.toIntOrNull() ?: 0 else 0
        activity.setTabBadgeCount(1, shown + 1)
    }
}
