/*
 * Keeps a view pager in step with a tab layout: selecting a tab moves the pager, without
 * animation, to the selected position.
 */
package app.ui.listener

import app.databinding.TabPagerBinding
import com.bs.doostino.app.activity.admin.report.AdminReportActivity
import com.google.android.material.tabs.TabLayout

class TabSelectListener(val presenter: TabPagerBinding, val activity: AdminReportActivity): TabLayout.OnTabSelectedListener{
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Reads the position from the activity's tab layout, not from the tab argument.
        presenter.viewPager.setCurrentItem(activity.binding.tabLayout.selectedTabPosition, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
