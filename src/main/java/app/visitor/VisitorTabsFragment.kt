/*
 * Hosts three list fragments in a ViewPager2 under a TabLayout. Swiping is turned off, so the page
 * changes only when a tab is selected, through TabSyncListener. The pager starts on the last page,
 * the visitor list. onResume calls onResume again on the visible child, if it can be found.
 */
package app.visitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.chat.ui.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.std.ichat.app.R
import databinding.FragmentLikeAndViewBinding
import app.profile2.LikerListFragment
import app.profile.likes.LikesFragment
import app.pager.PageAdapter

class VisitorTabsFragment : BaseFragment() {


    lateinit var binding: FragmentLikeAndViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = layoutInflater.inflate(R.layout.fragment_like_and_view, null, false)
        val i = R.id.tabLayout
        val findChildViewById = rootView.findViewById<TabLayout?>(i) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
        val i2 = R.id.viewPager
        binding = FragmentLikeAndViewBinding((rootView as ConstraintLayout), findChildViewById, rootView.findViewById<ViewPager2?>(i2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i2))))
        return inflateBaseLayout(binding)
    }

    override fun onResume() {
        super.onResume()
        val currentItem = binding.viewPager.currentItem
        // Finds the child by the tag "f" plus the current index, for example "f2" for the visitor
        // list. If such a fragment exists in parentFragmentManager, it gets onResume again, which
        // for VisitorListFragment reloads page 1.
        parentFragmentManager.findFragmentByTag("f$currentItem")?.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragments = listOf(
            LikesFragment(),
            LikerListFragment(),
            VisitorListFragment()
        )
        binding.apply {
            // With three pages the limit is 2, so every page stays within reach of the current
            // one.
            viewPager.offscreenPageLimit = fragments.size - 1
            viewPager.adapter = PageAdapter(fragments, requireActivity())

            // The user cannot swipe; only a tab selection moves the pager.
            viewPager.isUserInputEnabled = false

            // Starts on index 2, the VisitorListFragment.
            viewPager.setCurrentItem(fragments.size - 1)

            // The tab is selected before the listener is added, so this select does not go through
            // TabSyncListener.
            tabLayout.getTabAt(fragments.size - 1)?.select()
            // Passes this binding and the fragment; the listener reads the selected position from
            // the fragment's binding.
            tabLayout.addOnTabSelectedListener(
                TabSyncListener(this, this@VisitorTabsFragment)
            )
        }

    }


}
