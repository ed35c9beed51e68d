/*
 * Shows the likes returned by profileMyLikes in a two-column grid with pull-to-refresh and
 * page-by-page loading. Each resume resets to the first page and calls loadLikes. loadLikes shows
 * a progress view and requests the current page. When the answer arrives, it replaces the list for
 * the first page or appends to it for later pages, then toggles an empty-state animation. Opening
 * a profile through the companion is allowed only for VIP or admin users; others get a
 * subscription dialog.
 */
package app.profile.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.bottomsheet.ViewUtils
import app.callbacks2.MultiListener
import app.callbacks2.ProfileActionCallback
import app.chat.ui.BaseFragment
import app.databinding.LikerBinding
import app.databinding.ProgressIncludeBinding
import app.ui.holders.LikeCardHolder
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ProfileLikesResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikesFragment : BaseFragment() {
    lateinit var binding: LikerBinding
    lateinit var adapter: ItemAdapter<ProfileLikesResponse.Likes, LikeCardHolder>
    /**
     * Page number sent with each request. loadLikes reads it again when the response arrives, so a
     * change in between alters whether the result replaces or extends the list.
     */
    var page = PAGE_FIRST

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LikerBinding.inflate(layoutInflater)
        return inflateBaseLayout(binding)
    }

    /**
     * Runs after onViewCreated, so the adapter and views exist before loadLikes touches them.
     * Returning to this screen always reloads from the first page.
     */
    override fun onResume() {
        super.onResume()
        page = PAGE_FIRST
        loadLikes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(ProfileCallbacks(this))
        // Must be assigned before any loadLikes response arrives, because the callback reads
        // adapter.items.
        adapter = ItemAdapter(
            LikeCardFactory,
            LikeCardBinder(this),
        )
        (binding.recyclerView as RecyclerView).layoutAnimation = AnimationUtils.loadLayoutAnimation(
            requireContext(),
            R.anim.layout_animation,
        )
        (binding.recyclerView as RecyclerView).adapter = adapter
        (binding.recyclerView as RecyclerView).addOnScrollListener(ScrollListener(LoadNextPageAction(this)))
        (binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
    }

    fun loadLikes() {
        ViewUtils.show((binding.header as ProgressIncludeBinding).progressLayout)
        // Only a first-page load hides the list, so cards already shown stay visible while a later
        // page loads.
        if (page == PAGE_FIRST) {
            (binding.recyclerView as RecyclerView).visibility = View.GONE
        }

        // The request is asynchronous. Retrofit on Android delivers both callbacks on the main
        // thread, where touching views is allowed.
        ApiClient.getService(requireContext()).profileMyLikes(page).enqueue(object :
            Callback<ProfileLikesResponse> {
            // On failure the views are restored, but the items, the page and the empty-state
            // animation are left as they were.
            override fun onFailure(call: Call<ProfileLikesResponse>, t: Throwable) {
                (binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                (binding.header as ProgressIncludeBinding).progressLayout.visibility = View.GONE
            }

            override fun onResponse(
                call: Call<ProfileLikesResponse>,
                response: Response<ProfileLikesResponse>,
            ) {
                (binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                (binding.header as ProgressIncludeBinding).progressLayout.visibility = View.GONE
                // Example: page 1 with 10 likes replaces the items; page 2 with 10 more appends
                // them, giving 20. A null or empty list, or an unsuccessful response, keeps the
                // current items, so an empty first page does not clear old cards.
                if (response.isSuccessful && response.body() != null) {
                    if (!response.body()!!.likes.isNullOrEmpty()) {
                        if (page == PAGE_FIRST) {
                            adapter.setItems(response.body()!!.likes)
                            (binding.recyclerView as RecyclerView).scheduleLayoutAnimation()
                        } else {
                            val likes = response.body()!!.likes
                            if (likes != null) {
                                adapter.items.addAll(likes)
                                // Tells the adapter that everything changed, so all visible cards
                                // are rebound.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                (binding.animationView as LottieAnimationView).visibility =
                    if (adapter.items.size != 0) View.GONE else View.VISIBLE
            }
        })
    }

    companion object {
        private const val PAGE_FIRST = 1
        /**
         * The || stops early, so getUser is read only when the session is not VIP. Allowed users
         * get the profile fetched; others see the subscription dialog with a ProfileActionCallback
         * built with 3.
         */
        fun openProfile(fragment: LikesFragment, userId: String) {

            if (SessionStore.get(fragment.requireContext()).isVIP || SessionStore
                    .getUser(fragment.requireContext()).isAdmin) {
                showProfile(fragment, userId)
            } else {
                AppHelper.showSimpleDialog(fragment.requireContext(),
                    fragment.getString(
                        R.string.subscribe),
                    fragment.getString(R.string.ok),
                    fragment.getString(R.string.specialVIP),
                    "این قابلیت فقط برای کاربران VIP مجاز است، اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید.\uFE0F",
                    ProfileActionCallback(fragment, 3),
                    0)
            }

        }

        /**
         * Shows the same subscription dialog as openProfile, but with a MultiListener built with
         * 5.
         */
        fun showVipDialog(fragment: LikesFragment) {

            AppHelper.showSimpleDialog(fragment.requireContext(),
                fragment.getString(
                    R.string.subscribe),
                fragment.getString(R.string.ok),
                fragment.getString(R.string.specialVIP),
                "این قابلیت فقط برای کاربران VIP مجاز است، اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید.\uFE0F",
                MultiListener(fragment, 5),
                0)


        }

        /**
         * ProfileCallback opens a UserProfilePopup when a successful response with a body arrives
         * while the fragment still has a context. Failures are ignored.
         */
        private fun showProfile(fragment: LikesFragment, userId: String) {
            ApiClient.getService(fragment.requireContext()).profileUser(userId)
                .enqueue(ProfileCallback(fragment))
        }
    }
}
