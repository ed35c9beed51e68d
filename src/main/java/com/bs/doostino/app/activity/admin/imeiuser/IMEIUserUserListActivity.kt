/*
 * Pages through the accounts the server links to the given user's device, showing each with name,
 * VIP badge and avatar. page is the shared cursor: the scroll listener increments it and calls
 * loadUsers, and the response callback reads it to choose between replacing the adapter's items
 * (page 1) and appending them. The empty view depends on the adapter's total content after the
 * merge, not on the size of the latest page, so an empty later page keeps earlier rows visible.
 */
package com.bs.doostino.app.activity.admin.imeiuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import admin.imei.ActionClickListener
import admin.imei.ItemViewHolder
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.bottomsheet.ViewUtils
import app.databinding.ListScreenBinding
import app.databinding.ProgressIncludeBinding
import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.IMEIUserResponse
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R
import databinding.ViewUserListRowBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Admin list of the other accounts made on the device (IMEI) of the user passed as "Profile".
 * Tapping one opens its profile popup. Pages start at 1; later pages are appended.
 */
class IMEIUserUserListActivity : BaseActivity() {

    lateinit var binding: ListScreenBinding

    lateinit var adapter: ItemAdapter<Users.User, ItemViewHolder>

    /**
     * Next page to fetch; loadUsers requests this value and never changes it itself.
     */
    var page = 1

    /**
     * Read from the intent; when it is absent the request carries a null id and the title shows no
     * name.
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
        supportActionBar!!.setTitle("کاربران هم\u200cدستگاه ${user?.name ?: ""}")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.emptyText.text = "حساب دیگری با این دستگاه ساخته نشده است"
        // The first lambda inflates a row; the second binds the item's fields and attaches a new
        // click listener on every bind, replacing the one left from the holder's previous item.
        adapter = ItemAdapter({ parent, _ ->
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_user_list_row, parent, false))
        }, { holder, _, item ->
            val row = ViewUserListRowBinding.bind(holder.itemView)
            row.txtName.text = item.name
            row.imgVIP.visibility = if (item.isVIP) View.VISIBLE else View.GONE
            ViewUtils.loadAvatar(row.imgAvatar, item)
            // The position is resolved when the row is clicked, and adapter is read only then, so
            // the lambda can refer to adapter even though this assignment is still in progress.
            holder.itemView.setOnClickListener(ActionClickListener({ position: Int ->
                UserProfilePopup(this, adapter.items[position])
            }, 0, holder))
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The increment comes first, so the request asks for the following page.
        binding.recyclerView.addOnScrollListener(ScrollListener { page++; loadUsers() })
        loadUsers()
    }

    /**
     * Fetches whatever page currently holds; with page above 1 the result is appended to the rows
     * already shown.
     */
    override fun onInitData() {
        loadUsers()
    }

    fun loadUsers() {
        // Shown for every request, including the first; both callbacks hide it again.
        binding.progressInclude.progressLayout.visibility = View.VISIBLE
        ApiClient.getService(this).UserListByIMEI(page, user?.id).enqueue(object : Callback<IMEIUserResponse> {
            override fun onResponse(call: Call<IMEIUserResponse>, response: Response<IMEIUserResponse>) {
                binding.progressInclude.progressLayout.visibility = View.GONE
                val users = response.body()?.users
                if (response.isSuccessful && users != null) {
                    logResponse(false, response, call.request())
                    if (page == 1) adapter.setItems(users) else adapter.addItems(users)
                    val empty = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
                    binding.animationView.visibility = empty
                    binding.emptyText.visibility = empty
                } else {
                    logResponse(true, response, call.request())
                }
            }

            // Rows already shown stay as they are; only the progress row is hidden before the
            // failure notice.
            override fun onFailure(call: Call<IMEIUserResponse>, t: Throwable) {
                binding.progressInclude.progressLayout.visibility = View.GONE
                showFailure(true)
            }
        })
    }
}
