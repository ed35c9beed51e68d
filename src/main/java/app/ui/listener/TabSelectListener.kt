package app.ui.listener

import app.databinding.TabPagerBinding
import com.bs.doostino.app.activity.admin.report.AdminReportActivity
import com.google.android.material.tabs.TabLayout

class TabSelectListener(val presenter: TabPagerBinding, val activity: AdminReportActivity): TabLayout.d_2{
    override fun a() {

    }
    override fun b(tab: TabLayout.g_2?) {
        // Takes the position from the activity's tab layout rather than from tab; false switches
        // pages without smooth scrolling.
        presenter.viewPager.setCurrentItem(activity.binding.tabLayout.selectedTabPosition, false)
    }

    override fun c() {

    }
}
