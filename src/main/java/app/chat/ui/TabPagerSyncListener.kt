package app.chat.ui

import app.databinding.FragmentMainBinding
import com.google.android.material.tabs.TabLayout

class TabPagerSyncListener(
	private val binding: FragmentMainBinding,
	private val pagerOwner: MainFragment
) : TabLayout.d_2 {

	override fun b(g: TabLayout.g_2?) {
		// The tab position is read from pagerOwner's binding, not from this binding.
		binding.viewPager.b(pagerOwner.binding.tabLayout.selectedTabPosition, false)
	}

	override fun a() {}

	override fun c() {}
}
