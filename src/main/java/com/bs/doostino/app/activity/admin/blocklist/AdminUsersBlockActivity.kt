/*
 * Uses a view holder written by hand for its layout, a search box, a paged ItemAdapter of users
 * and a page counter. That counter is shared by the text watcher, the paging scroll listener and
 * the retry. Each load captures the search text and the page when it is sent, and drops a reply
 * that no longer matches them, so only the answer to the latest query reaches the list. A matching
 * success replaces the list on page 1 or appends on later pages, then shows the empty animation
 * when nothing is listed. A failure shows BaseActivity's error panel.
 */
package com.bs.doostino.app.activity.admin.blocklist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.callbacks2.AdminActionCallback
import app.databinding.ProgressIncludeBinding
import app.ui.actions.LikeListItemHolder
import app.ui.users.DispatchingClickListener
import app.ui.users.HideKeyboardTouchListener
import app.ui.users.MultiClickListener
import app.ui.users.PageLoadAction
import app.ui.users.UserRowBinder
import app.ui.users.UserRowViewHolderFactory
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminUsersBlockResponse
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Admin list of blocked and restricted users, searchable by name. Pages start at 1; page 1
 * replaces the list and later pages are appended.
 */
class AdminUsersBlockActivity : BaseActivity() {

    /** Views of R.layout.activity_admin_users_block. */
    class Binding(val root: View) {
        /**
         * Each view is looked up once when Binding is built, so the ids must exist in the inflated
         * layout.
         */
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
        val edtSearch: EditText = root.findViewById(R.id.edtSearch)
        val imgClear: ImageView = root.findViewById(R.id.imgClear)
        val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refreshLayout)
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
        val empty: LottieAnimationView = root.findViewById(R.id.empty)
        /**
         * moreProgress is an included layout, bound so that its progressLayout can be shown and
         * hidden.
         */
        val moreProgress: ProgressIncludeBinding = ProgressIncludeBinding.bind(root.findViewById(R.id.moreProgress))
    }

    lateinit var binding: Binding

    lateinit var adapter: ItemAdapter<Users.User, LikeListItemHolder>

    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This goes through BaseActivity's setContentView, which puts the root beneath the error
        // panel.
        binding = Binding(layoutInflater.inflate(R.layout.activity_admin_users_block, null, false))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Only the search box is shown in the toolbar, so the action bar title is switched off.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(DispatchingClickListener(this, 0))
        binding.imgClear.setOnClickListener(MultiClickListener(this, 0))
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each change searches again from page 1; the clear button shows while there is text.
            override fun afterTextChanged(s: Editable?) {
                // isNullOrEmpty also covers a null Editable, which hides the clear button.
                binding.imgClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Resetting the page makes the next accepted reply replace the list instead of
                // appending to old results.
                page = 1
                loadUsers()
            }
        })
        binding.refreshLayout.setOnRefreshListener(AdminActionCallback(this, 0))
        // Rows are built by UserRowViewHolderFactory and filled by UserRowBinder, which gets this
        // activity.
        adapter = ItemAdapter(UserRowViewHolderFactory, UserRowBinder(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnTouchListener(HideKeyboardTouchListener(this))
        binding.recyclerView.addOnScrollListener(ScrollListener(PageLoadAction(this)))
        // The first load runs with an empty search and page 1.
        loadUsers()
    }

    /**
     * Retry reloads with the current search text and page, so a failed page 2 is requested again
     * and appended.
     */
    override fun onInitData() {
        loadUsers()
    }

    fun loadUsers() {
        binding.moreProgress.progressLayout.visibility = View.VISIBLE
        // The text is trimmed, so " ali " and "ali" send the same query and also match in the
        // staleness check.
        val name = binding.edtSearch.text.toString().trim()
        // The page is captured at send time so that the reply can be compared with the page
        // current when it arrives.
        val requested = page
        // An empty search sends null as the name rather than an empty string.
        ApiClient.getService(this).adminUsersBlock(page, name.ifEmpty { null }).enqueue(object : Callback<AdminUsersBlockResponse> {
            override fun onResponse(call: Call<AdminUsersBlockResponse>, response: Response<AdminUsersBlockResponse>) {
                // Spinners are hidden before the staleness check, so a dropped reply still clears
                // them even while a newer request is running.
                binding.refreshLayout.isRefreshing = false
                binding.moreProgress.progressLayout.visibility = View.GONE
                val users = response.body()?.users
                // A reply for a search that has since changed is dropped.
                if (name != binding.edtSearch.text.toString().trim() || requested != page) return
                // Success needs a 2xx code and a users list; a null list goes to the error panel.
                if (response.isSuccessful && users != null) {
                    logResponse(false, response, call.request())
                    // At this point page equals requested, so page 1 replaces the list and a later
                    // page is appended.
                    if (page == 1) adapter.setItems(users) else adapter.addItems(users)
                    // The empty animation reflects the whole adapter and not just this page.
                    binding.empty.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    logResponse(true, response, call.request())
                }
            }

            // Failures are not checked against the current search or page, so any failed request
            // shows the error panel.
            override fun onFailure(call: Call<AdminUsersBlockResponse>, t: Throwable) {
                binding.refreshLayout.isRefreshing = false
                binding.moreProgress.progressLayout.visibility = View.GONE
                showFailure(true)
            }
        })
    }
}
