/*
 * Keeps the visitor tabs' ViewPager2 on the same page as the tab the user selects.
 */
package app.visitor

import com.google.android.material.tabs.TabLayout
import databinding.FragmentLikeAndViewBinding

class TabSyncListener(
    private val binding: FragmentLikeAndViewBinding,
    private val fragment: VisitorTabsFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Reads the position from the tab layout, not from tab. The jump is not animated, so the
        // pages in between are never shown.
        binding.viewPager.setCurrentItem(fragment.binding.tabLayout.selectedTabPosition, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
