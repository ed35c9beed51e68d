package actions

import android.content.Intent
import android.view.MenuItem
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.setting.SettingActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.google.android.material.navigation.NavigationView
import utils.GiftClickListener

/**
 * The end drawer's menu: free coin, shop, settings and (admins) stories. The dark-mode item is
 * handled by its own switch. The drawer closes after 500 ms, as for the admin buttons.
 */
class NavigationItemListener(val activity: MainActivity, val kind: Int) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.std.ichat.app.R.id.mnugift -> GiftClickListener(activity, 1).onClick(null)
            com.std.ichat.app.R.id.mnushop -> activity.startActivity(Intent(activity, ShopActivity::class.java))
            com.std.ichat.app.R.id.mnusetting -> activity.startActivity(Intent(activity, SettingActivity::class.java))
            com.std.ichat.app.R.id.mnuStory -> activity.startActivity(Intent(activity, AdminStoriesActivity::class.java))
            else -> return false
        }
        activity.closeDrawerDelayed(500)
        return true
    }
}
