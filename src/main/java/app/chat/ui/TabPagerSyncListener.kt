/*
 * Keeps the ViewPager on the page of the selected tab and switches pages without animation.
 * Unselected and reselected tabs do nothing.
 */
package app.chat.ui

import app.databinding.FragmentMainBinding
import com.google.android.material.tabs.TabLayout

class TabPagerSyncListener(
	private val binding: FragmentMainBinding,
	private val pagerOwner: MainFragment
) : TabLayout.OnTabSelectedListener {

	override fun onTabSelected(g: TabLayout.Tab?) {
		// The page index comes from pagerOwner's tabLayout, not from the tab passed in.
		binding.viewPager.setCurrentItem(pagerOwner.binding.tabLayout.selectedTabPosition, false)
	}

	override fun onTabUnselected(tab: TabLayout.Tab?) {}

	override fun onTabReselected(tab: TabLayout.Tab?) {}
}
