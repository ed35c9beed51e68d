/*
 * Runs the dashboard screen: it binds a layout holding a new-user strip, a tab strip and a
 * two-page pager, opens on the last page, and keeps the tabs driving the pager through
 * TabPagerSyncListener. The new-user strip is filled by two chained requests, UserList and then
 * SubscriptionUserList, whose results UserListCallback merges and shows. loadUsers runs once after
 * the view is created and again on each NewUserChangedEvent, which arrives only between the
 * EventBus registration in onViewCreated and the unregistration in onDestroyView.
 */
package app.chat.ui

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClient
import app.databinding.FragmentMainBinding
import app.pager.PageAdapter
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.event.NewUserChangedEvent
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * فرگمنت اصلی داشبورد.
 *
 * لایهٔ `fragment_main.xml` شامل:
 *   - `newUserRecyclerView` (لیست کاربران جدید، پر شده در `loadUsers`)
 *   - `TabLayout`
 *   - `ViewPager2` با دو صفحه: `DeletedChatroomFragment` و `ChatListFragment`
 */
class MainFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView after all required views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMainBinding

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * لیست کاربران `UserList(1, 30, null)` و سپس `SubscriptionUserList("golden", 1, 50, null)` را می‌گیرد
     * و نتیجه با [UserListCallback] نمایش داده می‌شود.
     */
    fun loadUsers() {
        // Loading is skipped only when the context exists, the "shownewuser" key is present in
        // default preferences and SessionStore returns false for it; a missing key or null context
        // falls through and loads.
        val ctx = myApplication.appContext
        if (ctx != null &&
            PreferenceManager.getDefaultSharedPreferences(ctx).contains("shownewuser") &&
            !SessionStore.getBoolean("shownewuser")
        ) {
            return
        }

        // The strip is made visible before the request, so it stays visible even when a request
        // fails.
        binding.newUserRecyclerView.visibility = View.VISIBLE

        ApiClient.getService(requireActivity()).UserList(1, 30, null)
            .enqueue(object : Callback<Users> {
                // A transport failure only shows the error view; the second request is never sent.
                override fun onFailure(call: Call<Users>, t: Throwable) {
                    setErrorVisible(true)
                }

                override fun onResponse(call: Call<Users>, response: Response<Users>) {
                    // The second request is sent only on success with a non-null users list, and
                    // this list becomes extraUsers, which UserListCallback appends after the
                    // second response's users.
                    if (SplashComponent.isSuccessful(call, "call", response, "response")
                        && response.body() != null && response.body()!!.users != null
                    ) {
                        val extraUsers = response.body()!!.users
                        // Uses the application context, not requireActivity(), which throws if the
                        // fragment was detached before this response arrived.
                        ApiClient.getService(myApplication.appContext)
                            .SubscriptionUserList("golden", 1, 50, null)
                            .enqueue(UserListCallback(this@MainFragment, extraUsers))
                        return
                    }
                    // Reached for an unsuccessful response or a null body or users list.
                    showError(true, response, call.request())
                }
            })
    }

    /**
     * Each event restarts both requests; earlier in-flight requests are not cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserStateEvent(event: NewUserChangedEvent) {
        loadUsers()
    }

    /**
     * Manual binding: views are checked in the order appBarLayout, newUserRecyclerView, tabLayout,
     * viewPager, and missingId tracks the first one not found; for example, a missing tabLayout
     * leaves missingId as R.id.tabLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = layoutInflater.inflate(R.layout.fragment_main, null, false)
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appBarLayout) != null) {
            missingId = R.id.newUserRecyclerView
            val newUserRecyclerView: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.newUserRecyclerView)
            if (newUserRecyclerView != null) {
                missingId = R.id.tabLayout
                val tabLayout: TabLayout? = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tabLayout)
                if (tabLayout != null) {
                    missingId = R.id.viewPager
                    val viewPager: ViewPager2? = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.viewPager)
                    if (viewPager != null) {
                        // Casting the root throws ClassCastException if fragment_main's root is
                        // not a ConstraintLayout.
                        binding = FragmentMainBinding(rootView as ConstraintLayout, newUserRecyclerView, tabLayout, viewPager)
                        return inflateBaseLayout(binding)
                    }
                }
            }
        }
        // getResourceName yields the full "package:id/name" form used in the exception text.
        val varNameForR = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + varNameForR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list order fixes the page indices: 0 is DeletedChatroomFragment and 1 is
        // ChatListFragment, so fragments.size - 1 selects ChatListFragment.
        val fragments = listOf<BaseFragment>(DeletedChatroomFragment(), ChatListFragment())
        val vp = binding.viewPager
        // With two pages the limit is 1, which keeps the other page created while one is shown.
        vp.offscreenPageLimit = fragments.size - 1
        val activity = requireActivity()
        val fragmentAdapter = PageAdapter(fragments, activity)
        vp.setAdapter(fragmentAdapter)
        // Swiping is disabled, so only tab selection changes the page.
        vp.setUserInputEnabled(false)

        // صفحهٔ آغازین آخرین صفحه است؛ اگر هنوز attach نشده، پس از attach تنظیم می‌شود.
        if (vp.isAttachedToWindow()) {
            vp.setCurrentItem(fragments.size - 1, false)
        } else {
            // The listener removes itself on the first attach, so the page is set only once.
            vp.addOnAttachStateChangeListener(PagerScrollOnAttach(vp, binding, fragments))
        }

        // تب آخر انتخاب و pager با tab همگام می‌شود.
        val tabs = binding.tabLayout
        // The tab is selected before the sync listener is added, so this selection does not
        // trigger it.
        tabs.getTabAt(fragments.size - 1)?.select()
        tabs.addOnTabSelectedListener(TabPagerSyncListener(binding, this))

        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this)

        // loadUsers calls requireActivity(), which throws when the fragment is not added.
        if (isAdded) {
            loadUsers()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; without it, the next register on a
        // recreated view would fail because the instance is still subscribed.
        EventBus.getDefault().unregister(this)
    }
}
