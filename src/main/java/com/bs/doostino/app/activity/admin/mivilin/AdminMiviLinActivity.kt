/*
 * Lists the gifts a user has received from the admin gifts endpoint, page by page.
 * UserGiftRowFactory creates the rows and UserGiftRowBinder binds them. Paging is handed to
 * AdminGiftsRefreshAction and back navigation to ActivityClickListener, each given this activity.
 * loadGifts sends the current page and user id. Its callback replaces the rows for page 1 and
 * appends them for any later page, then decides whether the empty view shows.
 */
package com.bs.doostino.app.activity.admin.mivilin

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.databinding.ListScreenBinding
import app.databinding.ProgressIncludeBinding
import app.mivilin.ActivityClickListener
import app.mivilin.AdminGiftsRefreshAction
import app.mivilin.UserGiftRowBinder
import app.mivilin.UserGiftRowFactory
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.UserGiftResponse
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import viewholder.UserGiftViewHolder

/**
 * Admin list of the gift coins the user passed as "Profile" has received, newest first. Pages
 * start at 1; page 1 replaces the list and later pages are appended.
 */
class AdminMiviLinActivity : BaseActivity() {

    lateinit var binding: ListScreenBinding

    lateinit var adapter: ItemAdapter<UserGiftResponse.Result, UserGiftViewHolder>

    /**
     * loadGifts reads it but this class never changes it; anything that moves to another page must
     * update it before calling loadGifts.
     */
    var page = 1

    /**
     * Null when the intent has no "Profile"; the request then carries a null user id and the title
     * shows no name.
     */
    var user: Users.User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_admin_list, null, false) as ConstraintLayout
        binding = ListScreenBinding(root, root.findViewById(R.id.empty), ProgressIncludeBinding.bind(root.findViewById(R.id.moreProgress)),
            root.findViewById(R.id.recyclerView), root.findViewById(R.id.toolbar), root.findViewById(R.id.txtEmpty))
        setContentView(binding.root)
        user = intent.getSerializableExtra("Profile") as Users.User?
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setTitle("هدیه\u200cهای ${user?.name ?: ""}")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 0))
        binding.emptyText.text = "هدیه\u200cای دریافت نشده است"
        adapter = ItemAdapter(UserGiftRowFactory, UserGiftRowBinder)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ScrollListener(AdminGiftsRefreshAction(this)))
        loadGifts()
    }

    override fun onInitData() {
        loadGifts()
    }

    fun loadGifts() {
        // Made visible before each request; both callbacks hide it.
        binding.progressInclude.progressLayout.visibility = View.VISIBLE
        // No label: gifts of every kind.
        ApiClient.getService(this).AdminMiviLin(page, null, user?.id).enqueue(object : Callback<UserGiftResponse> {
            override fun onResponse(call: Call<UserGiftResponse>, response: Response<UserGiftResponse>) {
                binding.progressInclude.progressLayout.visibility = View.GONE
                val gifts = response.body()?.result
                // A successful status with no result list is logged as an error and leaves the
                // rows as they were.
                if (response.isSuccessful && gifts != null) {
                    logResponse(false, response, call.request())
                    if (page == 1) adapter.setItems(gifts) else adapter.addItems(gifts)
                    // The empty view follows the adapter's total contents, so an empty later page
                    // does not hide rows already shown.
                    val empty = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
                    binding.animationView.visibility = empty
                    binding.emptyText.visibility = empty
                } else {
                    logResponse(true, response, call.request())
                }
            }

            override fun onFailure(call: Call<UserGiftResponse>, t: Throwable) {
                binding.progressInclude.progressLayout.visibility = View.GONE
                showFailure(true)
            }
        })
    }
}
