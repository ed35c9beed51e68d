/*
 * Pages through a user's payments in the message screen's layout, with its tab strip hidden.
 * loadPayments sends the current page and user id. Its callback stops both the pull-to-refresh and
 * the progress row, then replaces the rows for page 1 or appends them for later pages. Paging is
 * delegated to PaymentReloadAction, refresh to ChatAudioCallback and back navigation to
 * ActionClickListener, each built around this activity.
 */
package com.bs.doostino.app.activity.admin.payment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adminpayment.ActionClickListener
import adminpayment.PaymentHolderFactory
import adminpayment.PaymentReloadAction
import adminpayment.PaymentViewBinder
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.callbacks2.ChatAudioCallback
import app.databinding.AdminUserMessageBinding
import chatmenu.MessageViewHolder
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminUserPaymentResponse
import com.bs.doostino.app.model.Users
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Admin view of the store payments of the user passed as "Profile", newest first. Pages start at
 * 1; page 1 replaces the list and later pages are appended.
 */
class AdminUserPaymentActivity : BaseActivity() {

    lateinit var binding: AdminUserMessageBinding

    lateinit var adapter: ItemAdapter<AdminUserPaymentResponse.Payment, MessageViewHolder>

    /**
     * Read by loadPayments and its callback; this class never changes it.
     */
    var page = 1

    var user: Users.User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdminUserMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        user = intent.getSerializableExtra("Profile") as Users.User?
        binding.titleText.text = "پرداخت\u200cهای ${user?.name ?: ""}"
        // One list only: the tab strip of the shared layout stays hidden.
        binding.tabLayout.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
        binding.refreshLayout.setOnRefreshListener(ChatAudioCallback(this, 0))
        adapter = ItemAdapter(PaymentHolderFactory, PaymentViewBinder(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ScrollListener(PaymentReloadAction(this)))
        loadPayments()
    }

    override fun onInitData() {
        loadPayments()
    }

    fun loadPayments() {
        binding.progressInclude.progressLayout.visibility = View.VISIBLE
        ApiClient.getService(this).adminUserPayment(page, user?.id).enqueue(object : Callback<AdminUserPaymentResponse> {
            override fun onResponse(call: Call<AdminUserPaymentResponse>, response: Response<AdminUserPaymentResponse>) {
                // Both indicators are stopped first, so they clear whether or not the response is
                // usable.
                binding.refreshLayout.isRefreshing = false
                binding.progressInclude.progressLayout.visibility = View.GONE
                val payments = response.body()?.payments
                // A successful status without a payments list is logged as an error; the rows stay
                // as they were.
                if (response.isSuccessful && payments != null) {
                    logResponse(false, response, call.request())
                    if (page == 1) adapter.setItems(payments) else adapter.addItems(payments)
                    // Only the animation marks an empty list on this screen; it follows the
                    // adapter's total content, so an empty later page leaves earlier rows shown
                    // and the animation hidden.
                    binding.animationView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    logResponse(true, response, call.request())
                }
            }

            // Rows already shown stay; only the indicators are cleared before the failure notice.
            override fun onFailure(call: Call<AdminUserPaymentResponse>, t: Throwable) {
                binding.refreshLayout.isRefreshing = false
                binding.progressInclude.progressLayout.visibility = View.GONE
                showFailure(true)
            }
        })
    }
}
