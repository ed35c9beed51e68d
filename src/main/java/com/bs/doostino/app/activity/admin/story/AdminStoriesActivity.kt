/*
 * Lists stories three per row and requests page 1 with the flag false each time the screen
 * resumes. Responses go to AdminStoriesCallback, row binding to StoryBinder and further pages to
 * LoadStoriesAction, each given this activity. page is the cursor they share with onInitData,
 * which always resets it to 1.
 */
package com.bs.doostino.app.activity.admin.story

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.admin.story.AdminStoriesCallback
import app.admin.story.LoadStoriesAction
import app.admin.story.StoryBinder
import app.admin.story.StoryItemInflater
import app.admin.story.StoryViewHolder
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.StoryResponse
import com.std.ichat.app.R

/**
 * Stories waiting for an admin's decision, in a grid. Tapping one opens it in StoryViewActivity
 * to approve or reject; coming back reloads from page 1 so decided stories drop out.
 */
class AdminStoriesActivity : BaseActivity() {

    /** Views of R.layout.activity_admin_stories. */
    class Binding(val root: View) {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
        val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
        val empty: LottieAnimationView = root.findViewById(R.id.empty)
    }

    lateinit var binding: Binding

    lateinit var storyAdapter: ItemAdapter<StoryResponse.Story, StoryViewHolder>

    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_admin_stories, null, false))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setTitle("استوری\u200cهای در انتظار تایید")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        storyAdapter = ItemAdapter(StoryItemInflater, StoryBinder(this))
        // Three columns per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = storyAdapter
        binding.recyclerView.addOnScrollListener(ScrollListener(LoadStoriesAction(this)))
    }

    /**
     * Also performs the first load: onCreate loads nothing, and onResume follows it, so a new
     * screen and a returning one both start from page 1.
     */
    override fun onResume() {
        super.onResume()
        onInitData()
    }

    override fun onInitData() {
        page = 1
        // Nothing in this class hides it again once the request is sent.
        binding.progressBar.visibility = View.VISIBLE
        ApiClient.getService(this).AdminStories(page, false).enqueue(AdminStoriesCallback(this))
    }
}
