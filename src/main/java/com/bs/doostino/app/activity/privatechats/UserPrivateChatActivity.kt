/*
 * Shows a paged list of chat rooms loaded from the chat-list endpoint. onCreate builds a
 * RoomAdapter through a builder, wires refresh, swipe, scroll and click listeners to this
 * activity, then issues the first request. loadChatList reads the shared page field: page 1
 * replaces the adapter's items and any other page appends. Every response path stops the refresh
 * spinner and clears the adapter's loading-more flag.
 */
package com.bs.doostino.app.activity.privatechats

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.activity.main.viewholder.RoomViewHolder
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R
import api.ApiClient
import databinding.ActivityUserPrivateMessageBinding
import swipe.ChatSwipeCallback
import navigation.NavigationClickListener
import updates.ChatRoomUpdater
import adapter.RoomAdapter
import adapter.RoomAdapterBuilder
import actions.ChatActionListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import refresh.RefreshListener
import itembinding.ItemBinding
import privatechat.AvatarClickListener
import privatechat.ChatListScrollListener
import privatechat.ItemActionListener
import privatechat.LoadingListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UserPrivateChatActivity : BaseActivity() {
    var adapter: RoomAdapter? = null

    lateinit var binding: ActivityUserPrivateMessageBinding
    /**
     * Sent with each ChatList request; the value 1 replaces the list, any other value appends to
     * it.
     */
    var page = 1

    public override fun onLoadData() {
        loadChatList()
    }

    fun loadChatList() {
        // The callbacks dereference adapter with !!, so this must only run after onCreate has
        // built the adapter.
        ApiClient.getApiService(this).ChatList(page).enqueue(object : Callback<ChatListResponse> {
            override fun onResponse(call: Call<ChatListResponse>, response: Response<ChatListResponse>) {
                // Success needs both a successful HTTP status and a non-null body; anything else
                // takes the error branch.
                if (response.isSuccessful && response.body() != null) {
                    setErrorVisible(false)
                    binding.refreshLayout.isRefreshing = false
                    adapter!!.isLoadingMore = false
                    if (page == 1) {
                        adapter!!.setItems(response.body()!!.requests)
                    } else {
                        adapter!!.addItems(response.body()!!.requests)
                    }

                    // The empty view shows only when the sum is zero: dataCount 0 with hasMore
                    // false gives 0, so it is visible; dataCount 0 with hasMore true gives 1, so
                    // it stays hidden while more rows may arrive.
                    binding.empty.visibility = if (adapter!!.dataCount + (if (adapter!!.hasMore) 1 else 0) == 0) View.VISIBLE else View.GONE
                } else {
                    // Same cleanup as on success, so the spinner and loading footer never stay
                    // stuck after a bad response.
                    setErrorVisible(true)
                    binding.refreshLayout.isRefreshing = false
                    adapter!!.isLoadingMore = false
                }
            }

            override fun onFailure(call: Call<ChatListResponse>, t: Throwable) {
                setErrorVisible(true)
                binding.refreshLayout.isRefreshing = false
                adapter!!.isLoadingMore = false

                // Transport failures are also reported to Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserPrivateMessageBinding.inflate(
            layoutInflater
        )

        setContentView(binding.root)
        // ButterKnife binds against the view-binding root, so it runs after setContentView.
        ButterKnife.bind(this, binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        val extras = intent.extras

        val profile = extras?.getSerializable("Profile") as Users.User?

        binding.txtToolbarTitle.setText("درخواست\u200cهای تایید نشده")
        val updater = ChatRoomUpdater.instance

        val builder = RoomAdapterBuilder()
        builder.setUpdater(updater)
        // Enables a loading footer row built from view_loading_progress; its events go to
        // LoadingListener.
        builder.loadingEnabled = true
        builder.loadingLayoutRes = R.layout.view_loading_progress
        builder.loadingListener = LoadingListener(this)

        builder.map(
            ChatRoom::class,
            RoomViewHolder::class
        )

        builder.addItemBinding(ItemBinding(null, null, ItemActionListener(this)))
        // Attaches AvatarClickListener to the imgAvatar view of RoomViewHolder rows.
        builder.addItemBinding(
            ItemBinding(
                RoomViewHolder::class,
                intArrayOf(R.id.imgAvatar),
                AvatarClickListener(this)
            )
        )

        // The cast throws if the builder returns another adapter type.
        adapter = builder.build(binding.recyclerView) as RoomAdapter

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(layoutManager)

        binding.empty.visibility =
            if (adapter != null && adapter!!.dataCount + (if (adapter!!.hasMore) 1 else 0) == 0) View.VISIBLE else View.GONE
        binding.recyclerView.setAdapter(adapter)

        val touchHelper = ItemTouchHelper(
            ChatSwipeCallback(
                this,
                ChatActionListener(this)
            )
        )
        touchHelper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addOnScrollListener(ChatListScrollListener(this))

        // The first request uses the current page, which is 1 on a fresh activity, so the list is
        // replaced.
        loadChatList()
    }

    companion object {
        const val BASE_INDEX = 0
    }
}
