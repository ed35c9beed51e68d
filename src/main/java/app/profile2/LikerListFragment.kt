/*
 * Shows who liked the user's profile in a two-column grid, paged from the server. onResume and
 * swipe-to-refresh reset page to the first value and call loadLikers, which shows the progress row
 * and enqueues a LikerListCallback. A scroll listener drives further pages through LoadMoreAction.
 * The companion gates profile opening behind VIP or admin status.
 */
package app.profile2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.bottomsheet.ViewUtils
import app.chat.ui.BaseFragment
import app.databinding.LikerBinding
import app.databinding.ProgressIncludeBinding
import app.main.dialog.ShopNavigator
import app.ui.holders.ItemViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ProfileLikerResponse
import com.std.ichat.app.R

class LikerListFragment : BaseFragment() {
    /**
     * Both are set before onResume: binding in onCreateView and adapter in onViewCreated.
     * LikerListCallback reads them when a response arrives.
     */
    lateinit var binding: LikerBinding
    lateinit var adapter: ItemAdapter<ProfileLikerResponse.Liker, ItemViewHolder>
    /**
     * Page numbers start one above FIRST_PAGE, so the first request asks for page 1.
     * LikerListCallback compares against the same value to replace rather than append.
     */
    var page = FIRST_PAGE + 1

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LikerBinding.inflate(layoutInflater)
        val root = binding.root as ConstraintLayout
        return root
    }

    /**
     * Runs after onViewCreated, so the adapter exists. Every return to the screen refetches page
     * 1, and the response replaces the list.
     */
    public override fun onResume() {
        super.onResume()
        page = FIRST_PAGE + 1
        loadLikers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            page = FIRST_PAGE + 1
            loadLikers()
        })

        val viewHolderFactory = LikerViewHolderFactory
        val adapterItemBinder = LikerItemBinder(this@LikerListFragment)
        adapter = ItemAdapter<ProfileLikerResponse.Liker, ItemViewHolder>(viewHolderFactory, adapterItemBinder)

        val recyclerView = binding.recyclerView as RecyclerView

        recyclerView.setAdapter(adapter)
        recyclerView.addOnScrollListener(ScrollListener(LoadMoreAction(this@LikerListFragment)))
        recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
    }

    fun loadLikers() {
        val progressBarLayout = binding.header as ProgressIncludeBinding
        val progressLayout = progressBarLayout.progressLayout as LinearLayout
        ViewUtils.show(progressLayout)

        // The list is hidden only for a first-page load, so appending keeps the visible items. The
        // callback makes the list visible again on success or failure.
        if (page == FIRST_PAGE + 1) {
            val recyclerView = binding.recyclerView as RecyclerView
            recyclerView.setVisibility(View.GONE)
        }
        // The page value is sent now, but LikerListCallback reads page again when the response
        // arrives.
        ApiClient.getService(requireActivity()).profileGetLiker(page).enqueue(LikerListCallback(this@LikerListFragment))
    }

    companion object {
        const val FIRST_PAGE = 0

        // Opens the user's profile for VIP users and admins, otherwise asks to subscribe.
        fun loadProfile(fragment: LikerListFragment, userId: String?) {
            // A user who is VIP or admin, or both, skips the dialog. The dialog's action is a
            // ShopNavigator for the hosting activity.
            if (!SessionStore.getInstance(fragment.requireContext()).isVIP && !SessionStore.getInstance(fragment.requireContext()).isAdmin) {
                AppHelper.showSimpleDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.subscribe),
                    fragment.getString(R.string.ok),
                    fragment.getString(R.string.specialVIP),
                    "\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0641\u0642\u0637 \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 VIP \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u060c \u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u06af\u06cc\u0631\u06cc\u062f \u0648 \u0627\u0632 \u06a9\u0644\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u062c\u0630\u0627\u0628 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0644\u0630\u062a \u0628\u0628\u0631\u06cc\u062f.\ufe0f",
                    ShopNavigator(fragment.requireActivity(), 0),
                    0
                )
            } else {
                // ProfileCallback handles the response and opens a UserProfilePopup if the
                // fragment still has a context.
                ApiClient.getService(fragment.requireContext()).profileUser(userId)
                    .enqueue(ProfileCallback(fragment))
            }
        }

        // Shows the VIP subscription prompt.
        fun showVipDialog(fragment: LikerListFragment) {
            // Shows the same dialog, text and ShopNavigator as the denied branch of loadProfile,
            // without any status check.
            AppHelper.showSimpleDialog(
                fragment.requireContext(),
                fragment.getString(R.string.subscribe),
                fragment.getString(R.string.ok),
                fragment.getString(R.string.specialVIP),
                "\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0641\u0642\u0637 \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 VIP \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u060c \u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u06af\u06cc\u0631\u06cc\u062f \u0648 \u0627\u0632 \u06a9\u0644\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u062c\u0630\u0627\u0628 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0644\u0630\u062a \u0628\u0628\u0631\u06cc\u062f.\ufe0f",
                ShopNavigator(fragment.requireActivity(), 0),
                0
            )
        }
    }
}
