/*
 * Shows a user's sent messages split by chat type, one request per page. The selected tab decides
 * the type string that loadMessages sends. Switching tabs resets page to 1 and clears the rows
 * before loading, so rows of the two types never mix. Response handling lives in
 * UserMessagesCallback, paging in PageIncrementAction, refresh in MultiListener and back
 * navigation in MultiClickListener, each given this activity.
 */
package com.bs.doostino.app.activity.admin.payment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adminpayment.MultiClickListener
import adminpayment.PageIncrementAction
import adminpayment.UserMessageBinder
import adminpayment.UserMessageHolderFactory
import adminpayment.UserMessagesCallback
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.callbacks2.MultiListener
import app.databinding.AdminUserMessageBinding
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import com.bs.doostino.app.model.Users
import com.google.android.material.tabs.TabLayout
import rowholder.UserMessageViewHolder

/**
 * Admin view of the messages the user passed as "Profile" has sent, private chats on the first tab
 * and group chats on the second. Tapping a group message opens the report sheet.
 */
class AdminUserMessageActivity : BaseActivity() {

    lateinit var binding: AdminUserMessageBinding

    lateinit var adapter: ItemAdapter<AdminUserMessageResponse.Message, UserMessageViewHolder>

    /**
     * Sent with every request; a tab switch resets it to 1.
     */
    var page = 1

    var user: Users.User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdminUserMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        user = intent.getSerializableExtra("Profile") as Users.User?
        binding.titleText.text = "پیام\u200cهای ${user?.name ?: ""}"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(MultiClickListener(this, 0))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("خصوصی"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("عمومی"))
        // Registered after the tabs are added, so the automatic selection of the first tab neither
        // reaches it nor touches adapter, which is only assigned further down.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                page = 1
                adapter.clearItems()
                loadMessages()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.refreshLayout.setOnRefreshListener(MultiListener(this, 0))
        adapter = ItemAdapter(UserMessageHolderFactory, UserMessageBinder(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ScrollListener(PageIncrementAction(this)))
        loadMessages()
    }

    override fun onInitData() {
        loadMessages()
    }

    fun loadMessages() {
        // Nothing in this class hides it again; that is left to the response callback.
        binding.progressInclude.progressLayout.visibility = View.VISIBLE
        // Position 1 sends "group"; position 0, or -1 with no selection, sends "private".
        val type = if (binding.tabLayout.selectedTabPosition == 1) "group" else "private"
        ApiClient.getService(this).adminUsersMessage(page, user?.id, type).enqueue(UserMessagesCallback(this))
    }
}
