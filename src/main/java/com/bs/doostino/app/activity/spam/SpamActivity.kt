/*
 * Shows the users saved as spam. onCreate binds the views, reads the JSON list stored under
 * "spamUsers" into spamUsers, and calls refreshList. On its first call refreshList builds the
 * RecyclerView adapter, and after that it only notifies the adapter of changes. The adapter's
 * listener is a SpamUserListener, an inner class that exposes this activity so actions such as
 * removals can edit spamUsers and refresh the list.
 */
package com.bs.doostino.app.activity.spam

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ChatHistory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.std.ichat.app.R

class SpamActivity : AppCompatActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.empty)
    lateinit var empty: View

    @BindView(R.id.adLayout)
    lateinit var adLayout: ViewGroup

    var adapter: SpamListAdapter? = null
    /**
     * onCreate replaces this list, so refreshList must first run after that assignment, because
     * the adapter is given the list held at that moment.
     */
    var spamUsers: MutableList<ChatHistory.Sender> = ArrayList()

    fun refreshList() {
        if (adapter == null) {
            val layoutManager = LinearLayoutManager(this)
            recyclerView.layoutManager = layoutManager

            val dividerItemDecoration = DividerItemDecoration(
                recyclerView.context, layoutManager.orientation
            )

            recyclerView.addItemDecoration(dividerItemDecoration)

            adapter = SpamListAdapter(
                this, spamUsers,
                layoutInflater
            )

            recyclerView.adapter = adapter
            adapter!!.listener = SpamUserListener()

        } else {
            adapter?.notifyDataSetChanged()
        }

        // This is checked on every call, so the empty view reappears once the last user is
        // removed.
        empty.visibility = if (spamUsers.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spam)

        ButterKnife.bind(this)

        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }


        // An empty string means no list has been saved yet, while a null value throws here.
        val temp = SessionStore.getString("spamUsers")!!

        spamUsers = if (temp.isEmpty()) mutableListOf() else Gson().fromJson(
            temp,
            object : TypeToken<MutableList<ChatHistory.Sender>>() {}.type
        )

        refreshList()
    }

    inner class SpamUserListener : SpamListAdapter.ItemListener {
        // Gives callers outside this class access to the owning activity
        val activity: SpamActivity
            get() = this@SpamActivity
    }

}
