/*
 * Hosts a two-page ViewPager2 whose pages are AdminReportFragment instances, each told its report
 * type through the "type" argument. Tab index and index into types must agree: tab 0 is labelled
 * for groups and types[0] is "group", and tab 1 is labelled private with types[1] "private". Tab
 * selection is handled by TabSelectListener, which is handed the binding and this activity.
 */
package com.bs.doostino.app.activity.admin.report

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import admin.reports.AdminReportFragment
import app.databinding.TabPagerBinding
import app.ui.listener.SwitchClickListener
import app.ui.listener.TabSelectListener
import com.bs.doostino.app.activity.BaseActivity
import com.std.ichat.app.R

/**
 * Admin violation reports, one page per report type ("group", "private") under a tab strip.
 */
class AdminReportActivity : BaseActivity() {

    lateinit var binding: TabPagerBinding

    // Fields of the older single-list layout that AdminReportActivity_ViewBinding fills; this
    // screen does not bind them.
    lateinit var toolbar: Toolbar
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var empty: View
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView

    /**
     * Order matters: pager position i gets types[i], and the tabs below are added in the same
     * order.
     */
    private val types = arrayOf("group", "private")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_admin_report, null, false) as ConstraintLayout
        binding = TabPagerBinding(root, root.findViewById(R.id.tabLayout), root.findViewById(R.id.toolbar), root.findViewById(R.id.viewPager))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 0))
        // Pages change through the tabs only, so the two always agree.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Two pages, one per entry in types.
            override fun getItemCount() = types.size

            // The type travels as a fragment argument, so a fragment that FragmentStateAdapter
            // recreates still knows which reports to show.
            override fun createFragment(position: Int): Fragment = AdminReportFragment().apply {
                arguments = Bundle().apply { putString("type", types[position]) }
            }
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("گروه\u200cها"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("خصوصی"))
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(binding, this))
    }
}
