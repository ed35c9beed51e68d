/*
 * Reads the user from the intent and titles the screen with the user's name. It fills an
 * ItemAdapter of chat rooms from adminUsersChat, one page per request. Navigation, pull to
 * refresh, paging and row swipes are each handled by listener objects that receive this activity.
 * Each reply stops the refresh spinner and hides the progress bar. A successful reply replaces or
 * appends rooms according to page, and the empty animation shows when no rooms are listed.
 */
package com.bs.doostino.app.activity.admin

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import admin.avatars.ReloadAction
import admin.avatars.RoomItemBinder
import admin.avatars.UserChatClickListener
import admin.avatars.UserViewHolderFactory
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.callbacks2.AdminChatCallback
import app.databinding.AdminUserMessageBinding
import app.imageload.ItemTouchSwipeHelper
import app.ui.holder.ChatRoomViewHolder
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Users
import listeners.ListenerAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Admin view of the chat rooms of the user passed as "Profile", deleted ones included. Pages start
 * at 1; page 1 replaces the list and later pages are appended.
 */
class AdminUserChatActivity : BaseActivity() {

    lateinit var binding: AdminUserMessageBinding

    lateinit var adapter: ItemAdapter<ChatRoom, ChatRoomViewHolder>

    var page = 1

    var user: Users.User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdminUserMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, user stays null: the title then shows no name and the request
        // passes a null id.
        user = intent.getSerializableExtra("Profile") as Users.User?
        binding.titleText.text = "چت\u200cهای ${user?.name ?: ""}"
        // This screen has one list, so the tab strip of the shared layout stays hidden.
        binding.tabLayout.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        // The name is shown in titleText, so the action bar's own title is switched off.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(UserChatClickListener(this, 0))
        binding.refreshLayout.setOnRefreshListener(ListenerAdapter(this, 0))
        // Rows are created by UserViewHolderFactory and filled by RoomItemBinder, which gets this
        // activity.
        adapter = ItemAdapter(UserViewHolderFactory, RoomItemBinder(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ScrollListener(ReloadAction(this)))
        // Swipe gestures on the list go through ItemTouchHelper, whose callback is built around
        // this activity.
        ItemTouchHelper(ItemTouchSwipeHelper(this, AdminChatCallback(this, 3))).attachToRecyclerView(binding.recyclerView)
        // The first load runs with page 1, so it fills the list from scratch.
        loadRooms()
    }

    /**
     * Retry requests the current page value again; for a page above 1 the result is appended.
     */
    override fun onInitData() {
        loadRooms()
    }

    fun loadRooms() {
        binding.progressInclude.progressLayout.visibility = View.VISIBLE
        // page and the user's id are read here when the request is sent, but page is read again
        // when the reply arrives.
        ApiClient.getService(this).adminUsersChat(page, user?.id).enqueue(object : Callback<ChatListResponse> {
            override fun onResponse(call: Call<ChatListResponse>, response: Response<ChatListResponse>) {
                // Both spinners are stopped before the result is checked, so they clear on success
                // and on error alike.
                binding.refreshLayout.isRefreshing = false
                binding.progressInclude.progressLayout.visibility = View.GONE
                val rooms = response.body()?.chats
                if (response.isSuccessful && rooms != null) {
                    logResponse(false, response, call.request())
                    // Page 1 replaces the rooms, and any later page adds to them, for example page
                    // 2 after page 1.
                    if (page == 1) adapter.setItems(rooms) else adapter.addItems(rooms)
                    // The animation reflects the whole adapter, so an empty later page does not
                    // show it while earlier rooms remain.
                    binding.animationView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    logResponse(true, response, call.request())
                }
            }

            // A request that never got an answer leaves the list unchanged and shows
            // BaseActivity's error panel.
            override fun onFailure(call: Call<ChatListResponse>, t: Throwable) {
                binding.refreshLayout.isRefreshing = false
                binding.progressInclude.progressLayout.visibility = View.GONE
                showFailure(true)
            }
        })
    }
}
