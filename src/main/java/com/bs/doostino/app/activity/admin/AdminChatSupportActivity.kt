/*
 * Admin screen that lists chat rooms under two tabs, filled page by page from adminChatSupport2.
 * onCreate builds the view binding by hand. It wires the toolbar, pull-to-refresh, a paging scroll
 * listener and a swipe helper, then selects tab 1 before the tab listener is registered. loadChats
 * requests the page held in pageNumber. It chooses chats or newSupports by the tab selected when
 * the reply arrives, and page 1 replaces the list while later pages append to it. Tab changes and
 * onResume reset pageNumber to 1 before loading; swiping is detached on tab 0 and attached on the
 * other tab.
 */
package com.bs.doostino.app.activity.admin

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminChatResponse2
import com.bs.doostino.app.model.ChatRoom
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.std.ichat.app.R

import admin.avatars.ActionClickListener
import admin.avatars.BindChatRoomItemAction
import admin.avatars.LoadMoreRoomsAction
import admin.avatars.SupportRoomSwipeAction
import admin.avatars.ViewHolderFactory
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.bottomsheet.ViewUtils
import app.callbacks.CursorCallbackHandler
import databinding.AdminActivityBinding
import app.databinding.ProgressIncludeBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.imageload.ItemTouchSwipeHelper
import app.ui.holder.ChatRoomViewHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminChatSupportActivity : BaseActivity() {
    /**
     * Page to request next; loadChats reads it on every call, and 1 makes the reply replace the
     * list instead of extending it.
     */
    var pageNumber = 1
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onInitData() {
        loadChats()

    }

    lateinit var binding: AdminActivityBinding
    fun loadChats() {

        // The progress view shown here is hidden on every outcome: success, error reply and
        // network failure.
        ViewUtils.show(binding.moreProgress.progressLayout)
        ApiClient.getService(this).adminChatSupport2(pageNumber).enqueue(object : Callback<AdminChatResponse2> {
            override fun onResponse(call: Call<AdminChatResponse2>, response: Response<AdminChatResponse2>) {
                if (response.isSuccessful && response.body() != null) {
                    logResponse(false, response, call.request())
                    binding.refreshLayout.isRefreshing = false
                    ViewUtils.hide(binding.moreProgress.progressLayout)
                    // The tab is read when the reply arrives, not when the request is sent.
                    // Position 0 takes chats, 1 takes newSupports, and any other position yields
                    // an empty list.
                    val chatRooms = when (binding.tabLayout.selectedTabPosition) {
                        0 -> response.body()!!.chats
                        1 -> response.body()!!.newSupports
                        else -> listOf()
                    }.filter {
                        !it.isDeleted && binding.tabLayout.selectedTabPosition == 1
                        || binding.tabLayout.selectedTabPosition == 0
                    }
                    // Page 1 replaces the list; any later page is appended, so paging needs
                    // pageNumber advanced before this call.
                    if (pageNumber == 1)
                        adapter.setItems(chatRooms)
                    else
                        adapter.addItems(chatRooms)
                    // Checked after the update against the adapter's full count, so an empty later
                    // page does not hide earlier rooms.
                    binding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE

                } else {
                    // On an error reply the list is left as it was; only the spinners stop.
                    logResponse(true, response, call.request())
                    binding.refreshLayout.isRefreshing = false
                    ViewUtils.hide(binding.moreProgress.progressLayout)

                }
            }

            override fun onFailure(call: Call<AdminChatResponse2>, t: Throwable) {
                binding.refreshLayout.isRefreshing = false
                ViewUtils.hide(binding.moreProgress.progressLayout)
                showFailure(true)
                // Network failures are also recorded with Crashlytics, besides the failure view
                // shown to the user.
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        })
    }


    /**
     * Assigned in onCreate; loadChats relies on it being set before any reply arrives.
     */
    lateinit var adapter: ItemAdapter<ChatRoom, ChatRoomViewHolder>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_admin_message, null, false)
        // id of the child view that is looked up next; reported if it is missing
        var missingId = R.id.empty
        // Each required child is looked up in turn, and missingId is updated just before each
        // lookup. If, for example, the recycler view is absent, missingId holds R.id.recyclerView
        // when the exception below is built.
        val empty: LottieAnimationView? = ViewBindings.findChildViewById(view, R.id.empty)
        if (empty != null) {
            missingId = R.id.moreProgress
            val moreProgressView: View? = ViewBindings.findChildViewById(view, R.id.moreProgress)
            if (moreProgressView != null) {
                val moreProgress = ProgressIncludeBinding.bind(moreProgressView)
                missingId = R.id.recyclerView
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.refreshLayout
                    val refreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(view, R.id.refreshLayout)
                    if (refreshLayout != null) {
                        missingId = R.id.tabLayout
                        val tabLayout: TabLayout? = ViewBindings.findChildViewById(view, R.id.tabLayout)
                        if (tabLayout != null) {
                            missingId = R.id.toolbar
                            val toolbar: Toolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.txtToolbarTitle
                                val toolbarTitle: TextView? = ViewBindings.findChildViewById(view, R.id.txtToolbarTitle)
                                if (toolbarTitle != null) {
                                    binding = AdminActivityBinding(
                                        view as ConstraintLayout,
                                        empty,
                                        moreProgress,
                                        recyclerView,
                                        refreshLayout,
                                        tabLayout,
                                        toolbar
                                    )
                                    // The binding root becomes the content view before ButterKnife
                                    // binds to it and before the toolbar is installed.
                                    setContentView(binding.root)
                                    ButterKnife.bind(this, binding.root)
                                    setSupportActionBar(binding.toolbar)
                                    // setSupportActionBar has just run, so the action bar is
                                    // present here.
                                    supportActionBar!!.setDisplayShowTitleEnabled(false)
                                    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                    binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))

                                    binding.refreshLayout.setOnRefreshListener(CursorCallbackHandler(this))
                                    adapter = ItemAdapter(
                                        ViewHolderFactory,
                                        BindChatRoomItemAction(this)
                                    )
                                    binding.recyclerView.adapter = adapter
                                    binding.recyclerView.addOnScrollListener(ScrollListener(LoadMoreRoomsAction(this)))
                                    val llm = LinearLayoutManager(this)
                                    binding.recyclerView.setLayoutManager(llm)
                                    // The adapter is still empty at this point, so the empty
                                    // animation shows until the first page loads.
                                    binding. empty.visibility = if (adapter.items.size == 0) View.VISIBLE else View.GONE
                                    binding.recyclerView.adapter = adapter
                                    // Swiping starts out attached because tab 1, the tab that
                                    // allows it, is selected just below.
                                    val callback = ItemTouchSwipeHelper(this, SupportRoomSwipeAction(this))
                                    itemTouchHelper = ItemTouchHelper(callback)
                                    itemTouchHelper.attachToRecyclerView(binding.recyclerView)
                                    // Tab 1 is selected before the listener is added, so this
                                    // selection starts no load of its own.
                                    binding.tabLayout.getTabAt(1)?.select()

                                    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(tab: TabLayout.Tab?) {
                                        }

                                        // Tab 0 disables swiping, and any other tab enables it.
                                        // Each switch restarts from page 1, so the new tab's list
                                        // replaces the old one.
                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (binding.tabLayout.selectedTabPosition == 0){
                                                itemTouchHelper.attachToRecyclerView(null)
                                            }else{
                                                itemTouchHelper.attachToRecyclerView(binding.recyclerView)
                                            }
                                            pageNumber = 1
                                            loadChats()
                                        }

                                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                                        }

                                    })
                                    // Reaching the throw below means one of the required views was
                                    // not found.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails with the resource name of the first missing view, as recorded in missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads from page 1, replacing whatever pages were loaded
        // before.
        pageNumber = 1
        loadChats()

    }

    companion object {
        const val NO_OFFSET = 0
    }
}
