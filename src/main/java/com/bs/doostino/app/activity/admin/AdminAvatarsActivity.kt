/*
 * Inflates activity_admin_list by hand and places it in BaseActivity's error panel. It fills an
 * ItemAdapter from adminUserAvatars one page at a time. A shared page counter is raised by the
 * scroll listener before each further load, and the reply handler reads it to choose between
 * replacing and appending. Each row's three buttons send a call through decide, which removes the
 * row at its position at the time of the answer. showEmpty then shows the empty animation and text
 * once no rows are left. BaseActivity's retry button reloads the current page through onInitData.
 */
package com.bs.doostino.app.activity.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import admin.imei.ItemViewHolder
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.databinding.ListScreenBinding
import app.databinding.ProgressIncludeBinding
import app.imageload.ImageLoader
import app.profile3.UserProfilePopup
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminUserAvatarResponse
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Admin review of newly uploaded profile pictures: approve or reject each, or delete the picture.
 * A decided row leaves the list. Pages start at 1; later pages are appended.
 */
class AdminAvatarsActivity : BaseActivity() {

    lateinit var binding: ListScreenBinding

    lateinit var adapter: ItemAdapter<Users.User, ItemViewHolder>

    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_admin_list, null, false) as ConstraintLayout
        // ListScreenBinding is assembled from views looked up in the inflated root, so every id
        // passed here must exist in activity_admin_list.
        binding = ListScreenBinding(root, root.findViewById(R.id.empty), ProgressIncludeBinding.bind(root.findViewById(R.id.moreProgress)),
            root.findViewById(R.id.recyclerView), root.findViewById(R.id.toolbar), root.findViewById(R.id.txtEmpty))
        // This is BaseActivity's setContentView, which puts the root beneath the error panel and
        // wires the retry button.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The !! holds because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setTitle("عکس\u200cهای پروفایل")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.emptyText.text = "عکس تازه\u200cای برای بررسی نیست"
        adapter = ItemAdapter({ parent, _ ->
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_admin_avatar_row, parent, false))
        }, { holder, _, user ->
            val image = holder.itemView.findViewById<ImageView>(R.id.imgAvatar)
            holder.itemView.findViewById<TextView>(R.id.txtName).text = user.name
            // The uploaded picture path is joined onto the server string from resources to make a
            // full URL.
            ImageLoader.loadAvatar(resources.getString(R.string.server) + user.uploadedAvatar, image, AppHelper.dpToPx(this, 8))
            image.setOnClickListener { UserProfilePopup(this, user) }
            holder.itemView.findViewById<View>(R.id.btnApprove).setOnClickListener {
                // The call object is created at tap time and sent by decide; approve and reject
                // differ only in the action string.
                decide(holder, ApiClient.getService(this).adminUserCheckAvatar(user.id, "approve"))
            }
            holder.itemView.findViewById<View>(R.id.btnReject).setOnClickListener {
                decide(holder, ApiClient.getService(this).adminUserCheckAvatar(user.id, "reject"))
            }
            holder.itemView.findViewById<View>(R.id.btnDelete).setOnClickListener {
                decide(holder, ApiClient.getService(this).adminAvatarDelete(user.id))
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The page is raised before loadAvatars runs, so that reply is appended; a reply for page
        // 3 adds to the rows from pages 1 and 2.
        binding.recyclerView.addOnScrollListener(ScrollListener { page++; loadAvatars() })
        // The first load runs with page 1 and therefore replaces the list.
        loadAvatars()
    }

    /**
     * Retry asks again for the current page value: after a failure on page 3 it requests page 3
     * and appends what comes back.
     */
    override fun onInitData() {
        loadAvatars()
    }

    fun loadAvatars() {
        binding.progressInclude.progressLayout.visibility = View.VISIBLE
        ApiClient.getService(this).adminUserAvatars(page).enqueue(object : Callback<AdminUserAvatarResponse> {
            override fun onResponse(call: Call<AdminUserAvatarResponse>, response: Response<AdminUserAvatarResponse>) {
                binding.progressInclude.progressLayout.visibility = View.GONE
                val users = response.body()?.users
                if (response.isSuccessful && users != null) {
                    // Passing false hides an error panel left over from an earlier failure.
                    logResponse(false, response, call.request())
                    // page is read when the reply arrives, not when the request was sent.
                    if (page == 1) adapter.setItems(users) else adapter.addItems(users)
                    showEmpty()
                } else {
                    logResponse(true, response, call.request())
                }
            }

            override fun onFailure(call: Call<AdminUserAvatarResponse>, t: Throwable) {
                binding.progressInclude.progressLayout.visibility = View.GONE
                showFailure(true)
            }
        })
    }

    /** Sends a decision on the row's picture; once the server takes it the row is removed. */
    private fun decide(holder: ItemViewHolder, call: Call<StatusResponse>) {
        call.enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                // The position is read when the answer comes, because earlier removals may have
                // shifted this row. A value of -1 means the row has left the adapter; then nothing
                // is removed and the error panel shows instead.
                val position = holder.bindingAdapterPosition
                // The body's operation must be exactly "success"; any other value counts as a
                // failure even with a 2xx code.
                if (response.isSuccessful && response.body()?.operation == "success" && position != -1) {
                    // The item is removed from the list first and only that position is notified,
                    // so the rows below slide up without a full rebind.
                    adapter.items.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    showEmpty()
                } else {
                    logResponse(true, response, call.request())
                }
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                showFailure(true)
            }
        })
    }

    private fun showEmpty() {
        // One visibility value drives both the animation and the text, so the two always show
        // together.
        val empty = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        binding.animationView.visibility = empty
        binding.emptyText.visibility = empty
    }
}
