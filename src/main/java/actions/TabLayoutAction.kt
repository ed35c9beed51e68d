package actions

import com.google.android.material.tabs.TabLayout

/**
 * Posted on the main tab layout once it is laid out: selects the last tab (home) and disables the
 * tab view at index 2.
 */
class TabLayoutAction(val tabLayout: TabLayout, val kind: Int) : Runnable {
    override fun run() {
        // tabCount - 1 selects the last tab. The null check skips the call when no tab is
        // returned.
        tabLayout.getTabAt(tabLayout.tabCount - 1)?.select()
        // Disables the view of the tab at index 2. If there is no tab there, nothing changes.
        tabLayout.getTabAt(2)?.view?.isEnabled = false
    }
}
