/*
 * Shows a paged list of users for a search type that comes from the "SearchType" extra of the
 * launching intent. loadResults is the single entry point: it picks an API call by searchType, and
 * each callback passes the response to handleSearchResponse, which replaces the list on page 1 and
 * appends to it on later pages. The shared state (page, hasMore, searchType and the custom filter
 * fields) is changed in three places: the debounced text watcher resets page to 1, the scroll
 * listener increments it, and the VIP filter sheet writes its values into the activity's own
 * intent and switches to "custom". onCreate must bind the views and build the adapter before the
 * first loadResults, which it posts to the main looper.
 */
package com.bs.doostino.app.activity.search

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import admin.avatars.UserChatClickListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.adapter.SearchListAdapter
import com.bs.doostino.app.model.SearchResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovattic.rangeseekbar.RangeSeekBar
import com.radarview.RadarViewC
import com.std.ichat.app.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dialog.LoadingDialog
import dialogaction.DialogAction
import org.greenrobot.eventbus.Subscribe
import listadapter.FilterableAdapter
import app.ui.listener.SwitchClickListener
import admin.reports.ReportClickListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import searchlist.AgeRangeChangeListener
import filter.FilterViews
import searchlist.GridSpanLookup
import searchlist.OnlineUsersCallback
import app.bottomsheet.ScrollListener
import app.main.dialog.ShopNavigator
import searchlist.UpdateTitleRunnable
import searchlist.UserClickListener
import app.bottomsheet.ViewUtils
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Lists users by search type and lets VIP users run a custom filtered search.
 */
open class SearchListActivity : BaseActivity() {
    /**
     * Declared as a val, so it stays empty; updateTitle appends it to the online title.
     */
    @kotlin.jvm.JvmField
    val titleSuffix = ""
    @kotlin.jvm.JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.radarView)
    var radarView: RadarViewC? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.radarBack)
    var radarBack: ImageView? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.recyclerView)
    var recyclerView: RecyclerView? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.txtSearchHint)
    var txtSearchHint: TextView? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.editSearch)
    var editSearch: EditText? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SwipeRefreshLayout? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.empty)
    var empty: View? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.imgViewType)
    var imgViewType: ImageView? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.adLayout)
    var adLayout: ViewGroup? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.adLayoutBottom)
    var adLayoutBottom: ViewGroup? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.floatFilter)
    var floatFilter: View? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.txtTitle)
    var txtTitle: TextView? = null

    @kotlin.jvm.JvmField
    @BindView(R.id.lottieView)
    var lottieView: LottieAnimationView? = null
    /**
     * Chooses the branch in loadResults. It is read from the intent in onCreate and switched to
     * "custom" by the filter sheet. A value that matches no branch sends no request, but the title
     * is still set.
     */
    @kotlin.jvm.JvmField
    var searchType: String? = null
    /**
     * Page numbers start at 1. The text watcher resets this to 1 and the scroll listener
     * increments it. handleSearchResponse uses page == 1 to decide between replacing the list and
     * appending to it.
     */
    @kotlin.jvm.JvmField
    var page = 1
    @kotlin.jvm.JvmField
    var searchTitle = ""
    @kotlin.jvm.JvmField
    var adapter: SearchListAdapter? = null
    /**
     * These custom-search values are copied from the intent extras in the "custom" branch on every
     * load.
     */
    @kotlin.jvm.JvmField
    var gender: String? = null
    @kotlin.jvm.JvmField
    var inCity = false
    @kotlin.jvm.JvmField
    var inProvince = false
    @kotlin.jvm.JvmField
    var isGallery = false
    /**
     * Both ages are already offset by 13, because the filter sheet stores 13 plus the seek-bar
     * thumb value.
     */
    @kotlin.jvm.JvmField
    var minAge = 0
    @kotlin.jvm.JvmField
    var maxAge = 0
    /**
     * Set to false when a response has no user list or a later page comes back empty. The scroll
     * listener loads more only while this is true.
     */
    @kotlin.jvm.JvmField
    var hasMore = true
    @kotlin.jvm.JvmField
    var loadingInProgress = false

    /**
     * Loads the users of the current search type and shows the title.
     */
    fun loadResults() {
        // Trimming with the predicate it <= ' ' strips spaces and control characters, so "  ab "
        // becomes "ab", which has length 2 and returns early.
        val query = editSearch!!.text.toString().trim { it <= ' ' }
        // queries of one or two characters are not searched
        if (query.length < 3 && query.length != 0) {
            // An empty query is searched and lists without a name filter. One or two characters
            // return before any request, without switching on the page-1 loading view.
            return
        }
        // Posted to the UI thread because the text watcher calls loadResults from a Timer thread.
        if (page == 1) runOnUiThread {
            recyclerView!!.visibility = View.GONE
            lottieView!!.visibility = View.VISIBLE
        }
        // The empty view is hidden before every request. showEmptyState shows it again only when
        // the result is empty.
        runOnUiThread { empty!!.visibility = View.GONE }
        // This throws if the "SearchType" extra was missing.
        when (searchType!!) {
            "online" -> {
                searchTitle = getString(R.string.onlines)
                val request = ApiClient.getService(this).UserOnline(page, editSearch!!.text.toString().trim { it <= ' ' })
                request.enqueue(OnlineUsersCallback(this))
            }
            "all" -> {
                searchTitle = getString(R.string.alluser)
                // The all-users request passes a fixed 30 together with the page and the query.
                ApiClient.getService(this).UserList(page, 30, editSearch!!.text.toString().trim { it <= ' ' }).enqueue(SearchResponseCallback(this))
            }
            "custom" -> {
                // These are read back from this activity's own intent, where the filter sheet
                // stored them with putExtra. getInt gives 0 for a missing key. For example, ages
                // 18 and 30 produce the title "<custom> [18 - 30]".
                gender = intent.extras!!.getString("Gender")
                inCity = intent.extras!!.getBoolean("InCity")
                inProvince = intent.extras!!.getBoolean("InProvince")
                isGallery = intent.extras!!.getBoolean("IsGallery")
                minAge = intent.extras!!.getInt("MinAge")
                maxAge = intent.extras!!.getInt("MaxAge")
                searchTitle = getString(R.string.custom) + " [" + minAge + " - " + maxAge + "]"
                search_custom()
            }
            "near" -> {
                // The near, city and province searches share searchUsers, which sends searchType
                // itself to the server.
                searchTitle = getString(R.string.near) + " - بر اساس مکان فعلی شما"
                searchUsers()
            }
            "city" -> {
                searchTitle = getString(R.string.citizen)
                searchUsers()
            }
            "province" -> {
                searchTitle = getString(R.string.province)
                searchUsers()
            }
        }
        // The title is set after the branch is chosen. For the online search, updateTitle later
        // replaces it with a title that includes the count.
        runOnUiThread { txtTitle!!.setText(searchTitle) }
    }

    @Subscribe
    private fun search_custom() {
        // Sends the custom filter values with the page and the trimmed query. An operation other
        // than "success" shows only the empty state, and an HTTP error reports with the flag true.
        // A network failure is recorded in Crashlytics.
        val s = ApiClient.getService(this).UserSearchVIP(gender, minAge, maxAge, inCity, inProvince, page, editSearch!!.text.toString().trim { it <= ' ' }, isGallery)
        s.enqueue(object : Callback<SearchResponse> {
            override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
                if (response.isSuccessful) {
                    if (response.body()!!.operation!! == "success") {
                        handleErrorResponse(false, response, call.request())
                        handleSearchResponse(this@SearchListActivity, response)
                    } else {
                        showEmptyState()
                    }
                } else {
                    handleErrorResponse(true, response, call.request())
                }
            }

            override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(t)
                showFailure(true)
            }
        })
    }

    /**
     * BaseActivity's load hook; it reloads using the current page and query.
     */
    final override fun onLoadData() {
        loadResults()
    }

    /**
     * Searches users of the current search type.
     */
    fun searchUsers() {
        // If the operation is not "success", the near search shows a location dialog whose button
        // finishes the activity, and the other types show the server's error text. Unlike
        // search_custom, HTTP errors report with the flag false.
        val request = ApiClient.getService(this).UserSearch(searchType, page, editSearch!!.text.toString().trim { it <= ' ' })
        request.enqueue(object : Callback<SearchResponse> {
            override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
                if (response.isSuccessful) {
                    if (response.body()!!.operation!! == "success") {
                        handleErrorResponse(false, response, call.request())
                        handleSearchResponse(this@SearchListActivity, response)
                    } else {
                        if (searchType!! == "near") {
                            AppHelper.showDialogWithIcon(this@SearchListActivity, "بستن", "موقعیت شما", "موقعیت شما شناسایی نشد!\nاز روشن بودن موقعیت یاب مطمئن شوید و مجدد درخواست کنید.", object : DialogAction {
                                override fun onClick(dialog: LoadingDialog) {
                                    finish()
                                }
                            }, R.drawable.dialog_warning)
                        } else {
                            AppHelper.showDialogWithIcon(this@SearchListActivity, getString(R.string.close), getString(R.string.search_chat), response.body()!!.error, null, R.drawable.dialog_info)
                        }
                    }
                } else {
                    handleErrorResponse(false, response, call.request())
                }
            }

            override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(t)
                showFailure(true)
            }
        })
    }

    /**
     * Rotates the search hint every five seconds.
     */
    fun rotateSearchHint() {
        // Stops the self-rescheduling loop once the activity is finishing. Without this check,
        // each call posts another call after 5000 ms.
        if (isFinishing) {
            return
        }
        val hints = arrayOf("جستجو کن...", "دنبال هر کی میگردی اسمشو بنویس", "با فیلتر اعضا میتونی جستجو رو محدود کنی", "زهرا رو از بین همشهری هات پیدا کن")
        // The index is a random value from 0 to 3, so the same hint can appear twice in a row.
        val idx = (Math.random() * hints.size).toInt()
        // Fades out for 500 ms, swaps the text when the fade ends, then fades in for 500 ms. The
        // whole change takes 1 s of each 5 s cycle.
        txtSearchHint!!.animate().alpha(0.0f).setDuration(500).withEndAction {
            txtSearchHint!!.text = hints[idx]
            txtSearchHint!!.animate().alpha(1.0f).setDuration(500).start()
        }.start()

        // set timer to refresh hint
        Handler().postDelayed({ rotateSearchHint() }, 5000)
    }

    /**
     * Posted to the UI thread so that network callbacks can call it.
     */
    fun showEmptyState() {
        runOnUiThread { empty!!.visibility = View.VISIBLE }
    }

    @OnClick(R.id.floatFilter)
    fun filter() {
        // Non-VIP users get a subscribe dialog that uses ShopNavigator instead of the filter
        // sheet.
        if (!SessionStore.getUser(this).isVIP) {
            AppHelper.showSimpleDialog(this, getString(R.string.subscribe), getString(R.string.ok), getString(R.string.specialVIP), "این قابلیت فقط برای کاربران VIP مجاز است، اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید.\uFE0F",
                    ShopNavigator(this, 0), 0)
        } else {
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(R.layout.view_custom_search_popup, null)
            val dialog = BottomSheetDialog(this)
            val chatFilterViews = FilterViews()
            chatFilterViews.label = ""
            val searchB = view.findViewById<Button>(R.id.btnSearch)
            val imgMaleb = view.findViewById<ImageView>(R.id.imgMale)
            chatFilterViews.iconLeft = imgMaleb
            val imgFemaleb = view.findViewById<ImageView>(R.id.imgFemale)
            chatFilterViews.iconRight = imgFemaleb
            chatFilterViews.radioFirst = view.findViewById<RadioButton>(R.id.chkInMyCity)
            chatFilterViews.radioSecond = view.findViewById<RadioButton>(R.id.chkInMyProvince)
            chatFilterViews.checkBox = view.findViewById<CheckBox>(R.id.chkGallery)
            chatFilterViews.rangeSeekBar = view.findViewById<RangeSeekBar>(R.id.seekbar)
            val txtMaxb = view.findViewById<TextView>(R.id.txtMax)
            val txtMinb = view.findViewById<TextView>(R.id.txtMin)
            chatFilterViews.minValueText = txtMinb
            chatFilterViews.maxValueText = txtMaxb

            chatFilterViews.rangeSeekBar!!.seekBarChangeListener = AgeRangeChangeListener(chatFilterViews)
            // the seek bar starts at age 13
            txtMinb.text = (13 + chatFilterViews.rangeSeekBar!!.minThumbValue).toString()
            txtMaxb.text = (13 + chatFilterViews.rangeSeekBar!!.maxThumbValue).toString()
            if (imgFemaleb != null) {
                ViewUtils.loadImage(imgFemaleb, R.drawable.ic_female)
            }
            if (imgMaleb != null) {
                ViewUtils.loadImage(imgMaleb, R.drawable.ic_male)
            }
            // The gender label starts as "female" until one of the gender icons is clicked.
            chatFilterViews.label = "female"
            // All three listeners hold the same FilterViews instance, so they can see the
            // clickListener assigned to it below.
            imgMaleb?.setOnClickListener(SwitchClickListener(chatFilterViews, 1))
            imgFemaleb?.setOnClickListener(UserChatClickListener(chatFilterViews, 1))
            searchB?.setOnClickListener(ReportClickListener(chatFilterViews, 1))
            // Saves the filter into the activity's intent so that the "custom" branch of
            // loadResults reads it back. The filter button stays hidden until handleSearchResponse
            // shows it again.
            chatFilterViews.clickListener = View.OnClickListener {
                searchType = "custom"
                intent.putExtra("Gender", chatFilterViews.label)
                intent.putExtra("MinAge", 13 + chatFilterViews.rangeSeekBar!!.minThumbValue)
                intent.putExtra("MaxAge", 13 + chatFilterViews.rangeSeekBar!!.maxThumbValue)
                intent.putExtra("InCity", chatFilterViews.radioFirst!!.isChecked)
                intent.putExtra("InProvince", chatFilterViews.radioSecond!!.isChecked)
                intent.putExtra("IsGallery", chatFilterViews.checkBox!!.isChecked)
                dialog.dismiss()
                lottieView!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
                floatFilter!!.visibility = View.GONE
                loadResults()
            }
            dialog.setContentView(view)
            // design_bottom_sheet is the Material container of the sheet. Making it transparent
            // lets the inflated layout's own background show.
            val frameLayout = dialog.findViewById<View>(R.id.design_bottom_sheet)
            frameLayout!!.setBackgroundResource(android.R.color.transparent)
            dialog.show()
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A result with request code 100 and RESULT_OK reloads using the current page and query.
        if (resultCode == RESULT_OK && requestCode == 100) {
            loadResults()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and display on non-secure screens for users who are not
        // admins.
        if (SessionStore.getUser(this) != null && !SessionStore.getUser(this).isAdmin) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(R.layout.activity_searchlist2)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar!!.setNavigationOnClickListener { onBackPressed() }
        floatFilter!!.visibility = if (SessionStore.getUser(this).isVIP) View.VISIBLE else View.GONE
        val viewType: Long = SessionStore.getLong("viewtype")
        val view = java.lang.Long.signum(viewType)
        var viewTypeX: SearchListAdapter.ViewType? = SearchListAdapter.ViewType.ROW
        // The loading animation stays visible until updateTitle hides it.
        lottieView!!.visibility = View.VISIBLE

        if (adapter != null && adapter!!.items.size == 0) {
            showEmptyState()
        }
        // Builds an empty adapter only on the first creation. items and allItems start as separate
        // empty lists.
        if (adapter == null) {
            val users: MutableList<Users.User> = ArrayList()
            adapter = SearchListAdapter()
            adapter!!.viewType = SearchListAdapter.ViewType.ROW
            adapter!!.context = this
            adapter!!.items = ArrayList()
            adapter!!.items.addAll(users)
            adapter!!.allItems = ArrayList(users)
            val mLayoutManager: LinearLayoutManager
            // Orientation 1 is LinearLayoutManager.VERTICAL.
            mLayoutManager = LinearLayoutManager(this, 1, false)
            recyclerView!!.layoutManager = mLayoutManager
            recyclerView!!.setHasFixedSize(true)
            recyclerView!!.adapter = adapter
            adapter!!.listener = UserClickListener(this)
            // When the list scrolls to its end, the next page is requested only while hasMore is
            // true.
            recyclerView!!.addOnScrollListener(ScrollListener { if (hasMore) { page++; loadResults() } })
        } else {
            adapter!!.notifyDataSetChanged()
        }
        val controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation)
        recyclerView!!.layoutAnimation = controller
        // This three-span grid replaces the linear manager set above, and the adapter switches to
        // cards. GridSpanLookup supplies the span of each item.
        val manager = GridLayoutManager(this, 3)
        manager.spanSizeLookup = GridSpanLookup(this)
        recyclerView!!.layoutManager = manager
        adapter!!.viewType = SearchListAdapter.ViewType.Card
        adapter!!.notifyDataSetChanged()
        imgViewType!!.setImageResource(R.drawable.baseline_view_stream_white_24dp)
        adapter!!.removeLoadingFooter()
        editSearch!!.isEnabled = true
        rotateSearchHint()
        // Touching the list hides the keyboard. Returning false lets the RecyclerView still handle
        // the touch for scrolling.
        recyclerView!!.setOnTouchListener { _, _ ->
            AppHelper.hideKeyboard(this@SearchListActivity)
            false
        }
        editSearch!!.addTextChangedListener(object : TextWatcher {
            // Debounces typing: each change cancels the previous Timer and schedules a new one 500
            // ms ahead. Typing "ali" quickly therefore causes a single load once typing pauses.
            var timer = Timer()
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // wait user to finish typing before searching .
                timer.cancel()
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // A new query starts again from the first page, with paging enabled.
                        page = 1
                        hasMore = true
                        loadResults()
                    }
                }, 500)
                // The rotating hint shows only while the field is empty.
                txtSearchHint!!.visibility = if (editSearch!!.text.toString().isEmpty()) View.VISIBLE else View.GONE
            }
        })
        refreshLayout!!.isEnabled = false
        // no refresh support yet .
        searchType = intent.extras!!.getString("SearchType")
        // A delay of 0 still defers the first load until onCreate has returned. searchType is
        // assigned just before this.
        Handler().postDelayed({ loadResults() }, 0)
    }

    companion object {
        const val ZERO_VALUE = 0

        /**
         * Shows the users of a search response.
         */
        @JvmStatic
        fun handleSearchResponse(activity: SearchListActivity, response: Response<SearchResponse>) {
            // The list and the filter button become visible for every response, including empty
            // ones.
            activity.recyclerView!!.visibility = View.VISIBLE
            activity.floatFilter!!.visibility = View.VISIBLE
            // A missing body or user list stops paging. The search field is still re-enabled and
            // the title update is still posted.
            if (response.body() == null || response.body()!!.getUsers() == null) {
                activity.hasMore = false
                activity.adapter!!.removeLoadingFooter()
            } else {
                //  update state.
                try {
                    if (activity.page == 1) {
                        // the first page replaces the current list
                        val adapter = activity.adapter!!
                        // The old size is read before clearing, so the removal notification covers
                        // every previous row; for example, 30 rows give the range 0 to 29.
                        val size = adapter.items.size
                        adapter.items.clear()
                        adapter.notifyItemRangeRemoved(0, size)
                        activity.adapter!!.addItems(response.body()!!.getUsers())
                        // The entry animation is applied again only for an unfiltered, empty
                        // query.
                        if (activity.editSearch!!.text.toString().trim { it <= ' ' }.length == 0) {
                            val controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation)
                            activity.recyclerView!!.layoutAnimation = controller
                        }
                    } else {
                        // On later pages, an empty page turns off further loading. New users go
                        // straight into items, and ItemFilter then applies the adapter's current
                        // filterQuery again.
                        activity.hasMore = !response.body()!!.getUsers().isEmpty()
                        val adapter = activity.adapter!!
                        val users: MutableList<Users.User> = response.body()!!.getUsers()
                        adapter.removeLoadingFooter()
                        adapter.items.addAll(users)
                        FilterableAdapter.ItemFilter(adapter).filter(adapter.filterQuery)
                    }
                    // The empty state appears only when the list has no items after this update.
                    if (activity.adapter!!.items.isEmpty()) {
                        activity.showEmptyState()
                    }
                } catch (e: Exception) {
                }
            }
            activity.editSearch!!.isEnabled = true
            activity.runOnUiThread(UpdateTitleRunnable(activity))
        }

        /**
         * Shows the result count in the title of the online search.
         */
        @JvmStatic
        fun updateTitle(activity: SearchListActivity) {
            // Non-admins see the count raised by a percentage from the settings, using integer
            // division. For example, 40 items at 25 percent gives 40 + 1000 / 100 = 50.
            var x = activity.adapter!!.items.size
            if (!SessionStore.getUser(activity).isAdmin) {
                x += myApplication.getSettingInt("online_percent_increment") * x / 100
            }
            // Only the online search puts the count in its title, but the loading animation is
            // hidden for every type.
            if (activity.searchType!! == "online") {
                // A non-empty list uses the R.string.user label. An empty list uses the literal
                // word, with a count of 0.
                if (!activity.adapter!!.items.isEmpty()) activity.txtTitle!!.setText(activity.searchTitle + " [" + x + " " + activity.getString(R.string.user) + "] " + activity.titleSuffix) else activity.txtTitle!!.setText(activity.searchTitle + " [" + x + " نفر] " + activity.titleSuffix)
            }
            activity.lottieView!!.visibility = View.GONE
        }
    }
}
