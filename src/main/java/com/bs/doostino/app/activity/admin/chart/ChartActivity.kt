/*
 * Builds two admin line charts from two independent requests that loadChart sends together. The
 * first spinner sets the length of a per-day series, and the second spinner sets the window of a
 * service-request series. onCreate wires the spinners, tabs and pull-to-refresh, then calls
 * showTab and loadChart once. The tab listener only toggles visibility, so switching tabs shows
 * data already fetched and does not load again. Each response is turned into LineData by line, and
 * the chart is invalidated so it redraws.
 */
package com.bs.doostino.app.activity.admin.chart

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiClient
import app.databinding.ChartsBinding
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminChartResponse
import com.bs.doostino.app.model.AdminServiceStateResponse
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayout
import com.std.ichat.app.R
import listeners.ActionHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Admin statistics. The first tab charts new users and messages per day over the days chosen in
 * the first spinner; the second charts the requests the server answered over the duration chosen
 * in the second spinner.
 */
class ChartActivity : BaseActivity() {

    /**
     * Built by hand from findViewById results in onCreate; it must be assigned before any other
     * member touches a view.
     */
    lateinit var binding: ChartsBinding

    /**
     * Index-aligned with spinnerOne's three labels: selected index 1 sends 14 as the day count.
     */
    private val days = intArrayOf(7, 14, 30)
    /**
     * Index-aligned with spinnerTwo's labels; the chosen string is sent as the stats window, e.g.
     * index 2 sends "week".
     */
    private val durations = arrayOf("hour", "day", "week")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_chart, null, false) as ConstraintLayout
        binding = ChartsBinding(root, root.findViewById(R.id.chartOne), root.findViewById(R.id.chartTwo), root.findViewById(R.id.chartThree),
            root.findViewById(R.id.refreshLayout), root.findViewById(R.id.spinnerOne), root.findViewById(R.id.spinnerTwo),
            root.findViewById(R.id.tabLayout), root.findViewById(R.id.toolbar))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setTitle("آمار")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.spinnerOne.setItems("۷ روز", "۱۴ روز", "۳۰ روز")
        binding.spinnerTwo.setItems("یک ساعت", "یک روز", "یک هفته")
        binding.spinnerOne.setOnItemSelectedListener(ActionHandler(this, 0))
        binding.spinnerTwo.setOnItemSelectedListener(ActionHandler(this, 0))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("کاربران و پیام\u200cها"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("سرویس"))
        // Registered after both tabs are added, so TabLayout's automatic selection of the first
        // added tab does not reach it; showTab is therefore called directly below for the initial
        // state.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showTab()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Pulling reloads both series; only the day request's callbacks clear the refresh
        // indicator.
        binding.refreshLayout.setOnRefreshListener { loadChart() }
        showTab()
        loadChart()
    }

    private fun showTab() {
        // Any position other than 1, including -1 when no tab is selected, counts as the daily
        // tab.
        val daily = binding.tabLayout.selectedTabPosition != 1
        val dailyVisibility = if (daily) View.VISIBLE else View.GONE
        val serviceVisibility = if (daily) View.GONE else View.VISIBLE
        binding.spinnerOne.visibility = dailyVisibility
        binding.chartOne.visibility = dailyVisibility
        binding.chartTwo.visibility = dailyVisibility
        binding.spinnerTwo.visibility = serviceVisibility
        binding.chartThree.visibility = serviceVisibility
    }

    /** Loads both charts for the spinners' current choices. */
    override fun onInitData() {
        loadChart()
    }

    fun loadChart() {
        val service = ApiClient.getService(this)
        // The two requests run concurrently and update separate charts, so either may finish first
        // without affecting the other.
        service.StatsDays(days[binding.spinnerOne.selectedIndex]).enqueue(object : Callback<AdminChartResponse> {
            override fun onResponse(call: Call<AdminChartResponse>, response: Response<AdminChartResponse>) {
                binding.refreshLayout.isRefreshing = false
                // A successful status with a missing body or a null days list is logged as an
                // error and leaves the charts unchanged.
                val list = response.body()?.days
                if (response.isSuccessful && list != null) {
                    logResponse(false, response, call.request())
                    // Both series come from the same day list, so the two charts share x
                    // positions: day i is plotted at x = i in each.
                    binding.chartOne.data = line(list.map { it.users }, "کاربران جدید", Color.BLUE)
                    binding.chartTwo.data = line(list.map { it.messages }, "پیام\u200cها", Color.MAGENTA)
                    binding.chartOne.invalidate()
                    binding.chartTwo.invalidate()
                } else {
                    logResponse(true, response, call.request())
                }
            }

            // The charts keep their previous data; only the refresh indicator stops and the
            // failure notice shows.
            override fun onFailure(call: Call<AdminChartResponse>, t: Throwable) {
                binding.refreshLayout.isRefreshing = false
                showFailure(true)
            }
        })
        // No endpoint: every request the server answered.
        service.AdminServiceState(null, durations[binding.spinnerTwo.selectedIndex]).enqueue(object : Callback<AdminServiceStateResponse> {
            override fun onResponse(call: Call<AdminServiceStateResponse>, response: Response<AdminServiceStateResponse>) {
                val list = response.body()?.stats
                if (response.isSuccessful && list != null) {
                    logResponse(false, response, call.request())
                    // Each stats entry contributes only its count, plotted at its list position.
                    binding.chartThree.data = line(list.map { it.count }, "درخواست\u200cها", Color.RED)
                    binding.chartThree.invalidate()
                } else {
                    logResponse(true, response, call.request())
                }
            }

            override fun onFailure(call: Call<AdminServiceStateResponse>, t: Throwable) {
                showFailure(true)
            }
        })
    }

    private fun line(values: List<Int>, label: String, color: Int): LineData {
        // x is the list position, not a date: values [3, 5, 2] become points (0,3), (1,5), (2,2).
        // An empty list yields a data set without entries.
        val set = LineDataSet(values.mapIndexed { i, v -> Entry(i.toFloat(), v.toFloat()) }, label)
        set.setColor(color)
        return LineData(set)
    }
}
