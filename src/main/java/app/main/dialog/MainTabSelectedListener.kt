/*
 * Keeps tab selection and the pager in step. On selection it reads the position from the
 * activity's own tab layout rather than the tab argument, clears that tab's badge count to zero
 * and jumps the pager there without animation.
 */
package app.main.dialog

import com.bs.doostino.app.activity.main.MainActivity
import databinding.ContentMainBinding
import com.google.android.material.tabs.TabLayout

class MainTabSelectedListener(
    val activity: MainActivity,
    val tabPager: ContentMainBinding
) : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val position: Int = activity.binding.contentdefault.tabLayout.getSelectedTabPosition()
        activity.setTabBadgeCount(position, 0)
        tabPager.viewPager.setCurrentItem(position, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
