/*
 * Runs the app's main screen: it builds its view binding by hand from the inflated layout, sets up
 * the end drawer, the tab pager, the badges and a guided walkthrough, and routes taps on the
 * header icons and a chat-type popup to other screens or to server calls. Each resume reloads the
 * profile and the notice state, and the first profile response also builds the five-page pager.
 * The activity is registered with EventBus only between onResume and onPause, and events arriving
 * then become UI updates such as tab badges, credit text and socket state. Text or an image
 * received through a share intent is kept in sharedText or sharedImageUri, and those fields change
 * the title and the back-button behaviour.
 */
package com.bs.doostino.app.activity.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import butterknife.ButterKnife
import butterknife.OnClick

import actions.BalloonAction
import actions.CreditHintAction
import actions.DarkModeToggleListener
import actions.DelayedProfileAction
import actions.DialogAction
import actions.LikeRefreshAction
import actions.NavigationItemListener
import actions.TabLayoutAction

import app.api.ApiClient

import callbacks.RandomChatAction

import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.AppSettingsCallback
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.activity.ClickDispatcher
import com.bs.doostino.app.activity.admin.AdminAvatarsActivity
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.admin.report.AdminReportActivity
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.faq.FAQActivity
import com.bs.doostino.app.activity.notification.NotificationActivity
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.search.SearchListActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.event.AppExitEvent
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.event.EndTypingEvent
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.event.PrivateChatRefreshEvent
import com.bs.doostino.app.event.ProfileLikeEvent
import com.bs.doostino.app.event.RefreshNoticeEvent
import com.bs.doostino.app.event.SocketConnected
import com.bs.doostino.app.event.SocketDisconnected
import com.bs.doostino.app.event.StartTypingEvent
import com.bs.doostino.app.event.UserCreditEvent
import com.bs.doostino.app.model.Notice
import com.bs.doostino.app.model.NoticeResponse
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.SearchRandomResponse
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.widgets.DayNightView
import com.bs.doostino.app.widgets.toggle.widget.DayNightSwitch
import com.github.silvestrpredko.dotprogressbar.DotProgressBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.infideap.drawerbehavior.AdvanceDrawerLayout
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.innovattic.rangeseekbar.RangeSeekBar
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.std.ichat.app.R

import databinding.ActivityMainBinding
import databinding.ContentMainBinding

import exit.ExitAppAction

import app.chat.listeners.OptionClickListener
import app.chat.listeners.VoiceClickListener

import handlers.LocationSettingsAction

import app.chat.ui.MainFragment

import java.util.Calendar
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import jobs.SocketDisconnectedAction

import kotlin.math.abs
import kotlin.math.roundToInt

import app.visitor.VisitorTabsFragment

import app.main.dialog.AdminNotifyClickListener
import app.main.dialog.AdminToggleLongClickListener
import mainscreen.ExitDialogDismissListener
import app.main.dialog.GiftResponseCallback
import app.main.dialog.GroupExitCallback
import app.main.dialog.MainDrawerListener
import app.main.dialog.MainLongClickListener
import app.main.dialog.MainTabSelectedListener
import app.main.dialog.MainTapTargetListener
import app.main.dialog.MultiActionClickListener
import app.main.dialog.PackageListCallback
import app.main.dialog.ProfileLoadCallback
import app.main.dialog.NoOpStatusCallback
import app.main.dialog.SearchFilterClickListener
import app.main.dialog.ShopNavigator
import app.main.dialog.UpgradeFcmCallback

import app.notifications.NotificationFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.pager.PageAdapter

import app.mivilin.ActivityClickListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rooms.RoomsFragment

import adminpayment.ActionClickListener

import tasks.SocketConnectedAction

import utils.DialogCancelListener
import utils.DialogOkListener
import utils.GiftClickListener
import app.bottomsheet.ViewUtils

class MainActivity : BaseActivity(), View.OnClickListener {
    val handler = Handler()
    /**
     * Time in milliseconds of the last app-settings request. It starts at construction time, so
     * onResume fetches settings only once more than 60 s have passed. For example, a resume 30 s
     * after creation does no fetch, while one 61 s after creation does and resets this value.
     */
    var lastSyncTime = Calendar.getInstance().timeInMillis
    private val AtomicBooleanPlaceholder = AtomicBoolean(false)
    /**
     * Set by onClick from the chosen popup item ("all", "city", "province", "online" or "near").
     * The empty string means the shared tail of onClick launches nothing, which is the case for
     * the custom and random items.
     */
    var searchType: String = ""
    /**
     * Once this is true, showCreditBalloon does nothing for the rest of this activity instance.
     */
    var creditBalloonShown = false
    /**
     * Both flags are copied from each successful profile load. Until the first load answers they
     * stay false, so the VIP-gated popup items show the subscription dialog even to VIP users or
     * admins.
     */
    var isVip: Boolean = false
    var isAdmin: Boolean = false
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var tapTarget: TapTargetSequence
    /**
     * Passed as the "Profile" extra to the profile edit and FAQ screens, so it may be null there.
     * The local of the same name in load_profile does not change this field.
     */
    var currentUser: Users.User? = null
    /**
     * After onCreate both badge fields refer to the same BadgeDrawable, because the also call at
     * the assignment of notificationBadge returns the drawable it was given.
     */
    var notificationBadgeStyle: BadgeDrawable? = null
    var notificationBadge: BadgeDrawable? = null
    var avatarImage: ImageView? = null
    var verifiedImage: ImageView? = null
    var vipImage: ImageView? = null
    var nameText: TextView? = null
    /**
     * Holds the most recent popup created by imgAction. onClick dismisses whatever this holds 200
     * ms after an item is tapped.
     */
    var chatTypePopup: com.zyyoona7.popup.EasyPopup? = null
    /**
     * Shared by searchRandomChat and setUserAdminStatus. If a second call starts before the first
     * answers, the reference is overwritten, and both callbacks then dismiss only the newer
     * dialog.
     */
    var loadingDialog: dialog.LoadingDialog? = null
    /**
     * Makes the like and visit badge on tab 1 come only from the first successful profile load of
     * this instance.
     */
    var profileCountsApplied = false
    /**
     * Filled from an ACTION_SEND intent in onCreate. While either field is non-null, onResume
     * keeps the "send to" title instead of the app name.
     */
    var sharedText: String? = null
    var sharedImageUri: Uri? = null
    var isShareHandled = false
    var giftMenuItem: MenuItem? = null
    var shopMenuItem: MenuItem? = null
    /**
     * When true, load_profile skips the package-list request and runs the delayed profile action
     * instead.
     */
    var packageSubscribed = false
    /**
     * Built by hand in onCreate before setContentView; every other method reads views through it.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Shows a one-time hint balloon when the end drawer is closed and the stored user's credit is
     * exactly 0. SessionStore.getUser is force-unwrapped, so a missing stored user throws here.
     * The drawer state is checked again after the balloon is built, and the flag is set only when
     * the balloon is actually handed to BalloonAction on the UI thread. If the drawer opened in
     * between, a later call can still try again.
     */
    fun showCreditBalloon() {
        if (!creditBalloonShown) {
            if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END) && SessionStore.getUser(this)!!.credit == 0) {
                val typeface = ResourcesCompat.getFont(this, R.font.iranyekanmobile)
                val builder = Balloon.Builder(this)
                builder.setArrowSize(12)
                builder.setArrowOrientation(ArrowOrientation.TOP)
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                builder.setArrowPosition(0.8f)
                builder.setWidth(BalloonSizeSpec.WRAP)
                builder.setTextSize(14.0f)
                builder.setHeight(65)
                builder.setCornerRadius(8.0f)
                // The builder takes dp and converts them itself.
                val padding = 2
                builder.setPaddingLeft(padding)
                builder.setPaddingTop(padding)
                builder.setPaddingRight(padding)
                builder.setPaddingBottom(padding)
                builder.setTextTypeface(typeface!!)
                builder.setText("از اینجا سکه رو با تخفیف بخر!")
                builder.setTextColor(resources.getColor(R.color.white))
                builder.setDismissWhenTouchOutside(true)
                builder.setBackgroundColor(resources.getColor(R.color.black))
                val animation = BalloonAnimation.FADE
                builder.setBalloonAnimation(animation)
                if (animation == BalloonAnimation.CIRCULAR) {
                    builder.setFocusable(false)
                }
                val balloon = builder.build()
                // Drawer state is checked a second time so that a balloon built while the drawer
                // was opening is not shown over it.
                if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    runOnUiThread(BalloonAction(balloon, 5, this))
                    creditBalloonShown = true
                }
            }
        }
    }

    /**
     * Each admin-panel button starts its screen and then closes the drawer 500 ms later, after the
     * new screen has already been started.
     */
    @OnClick(R.id.imgAdminReport)
    fun AdmiReport() {
        startActivity(Intent(this, AdminReportActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick(R.id.imgAdminAvatar)
    fun AdminAvatar() {
        startActivity(Intent(this, AdminAvatarsActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick(R.id.imgAdminMessage)
    fun AdminMessage() {
        startActivity(Intent(this, AdminChatSupportActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick(R.id.imgAdminProfile)
    fun AdminProfile() {
        val intent = Intent(this, ProfileEditActivity::class.java)
        // currentUser may be null here, in which case the extra is put with a null value.
        intent.putExtra("Profile", currentUser)
        startActivity(intent)
        closeDrawerDelayed(500)
    }

    @OnClick(R.id.imgAdminSetting)
    fun AdminSetting() {
        startActivity(Intent(this, AdminSettingActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick(R.id.imgAdminStats)
    fun AdminStats() {
        startActivity(Intent(this, ChartActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick(R.id.imgAdminUsersBlock)
    fun AdmnUsersBlock() {
        startActivity(Intent(this, AdminUsersBlockActivity::class.java))
        closeDrawerDelayed(500)
    }

    /**
     * Received only while registered, that is between onResume and onPause. finishAffinity
     * finishes this activity and the activities below it in the task that share its affinity.
     */
    @Subscribe
    fun AppExitEvent(event: AppExitEvent) {
        finishAffinity()
    }

    @Subscribe
    fun EndTypingEvent(event: EndTypingEvent) {
    }

    /**
     * The order matters here. The title is reset, other subscribers are told to refresh rooms, the
     * profile and notices are requested directly, a pending group exit is sent, and only then is
     * this activity registered with EventBus.
     */
    public override fun onResume() {
        super.onResume()
        // When shared content is waiting, the "send to" title set in onCreate is kept.
        if (sharedText == null && sharedImageUri == null)
            binding.contentdefault.txtTitle.text = this.resources.getString(R.string.app_name)
        // This is posted before this activity registers further down, so it reaches only the other
        // subscribers that are registered at that moment.
        EventBus.getDefault().post(ChatRoomRefresh())
        // These are called directly with null because this activity is not yet registered and
        // could not receive its own events. A null event counts as a full load or a plain check.
        this.load_profile(null)
        this.check_new_notices(null)

        // The stored group name is consumed once. It is cleared before the delete request is sent,
        // so a failed request is not repeated on the next resume.
        val exitFromUsername = SessionStore.getString("exit_from_group")
        if (!exitFromUsername.isNullOrEmpty()) {
            SessionStore.putString(this, "exit_from_group", "")
            ApiClient.getService(this).DeleteChatRoom(exitFromUsername)
                .enqueue(GroupExitCallback(this))
        }

        // This is paired with the unregister in onPause. EventBus rejects a second register of the
        // same subscriber, so the two must stay balanced.
        EventBus.getDefault().register(this)

        // Settings are refreshed at most once per 60 000 ms across resumes, and the time is
        // stamped when the request is sent, not when it answers.
        if (Calendar.getInstance().timeInMillis - lastSyncTime > 60000L) {
            myApplication()
            ApiClient.getService(myApplication.appContext).AppSettings()
                .enqueue(AppSettingsCallback())
            lastSyncTime = Calendar.getInstance().timeInMillis
        }
    }

    public override fun onPause() {
        super.onPause()
        // While paused, no event methods of this activity run, including AppExitEvent and the
        // socket updates.
        EventBus.getDefault().unregister(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hardware-acceleration window flag is set only on API level 26 and above.
        if (Build.VERSION.SDK_INT > 25)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )

        // The layout is inflated without a parent. Each required child is then looked up, and the
        // bindings are built from the results.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Returns Nothing, so it can sit on the right of each elvis operator. A missing view makes
        // onCreate throw an NPE whose message carries that id's resource name.
        fun missingView(parent: View, id: Int): Nothing {
            val resourceName = parent.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val adminPanel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.adminPanel)
            ?: missingView(view, R.id.adminPanel)
        val contentView = ViewBindings.findChildViewById<View>(view, R.id.contentdefault)
            ?: missingView(view, R.id.contentdefault)
        val btnMyBanner = ViewBindings.findChildViewById<Button>(contentView, R.id.btnMyBanner)
            ?: missingView(contentView, R.id.btnMyBanner)
        val btnNotificationSetting = ViewBindings.findChildViewById<Button>(contentView, R.id.btnNotificationSetting)
            ?: missingView(contentView, R.id.btnNotificationSetting)
        // Results that are thrown away are still looked up, so that a layout lacking one of these
        // views fails at this point rather than later.
        ViewBindings.findChildViewById<ConstraintLayout>(contentView, R.id.container)
            ?: missingView(contentView, R.id.container)
        ViewBindings.findChildViewById<RelativeLayout>(contentView, R.id.header)
            ?: missingView(contentView, R.id.header)
        val imgActionView = ViewBindings.findChildViewById<ImageView>(contentView, R.id.imgAction)
            ?: missingView(contentView, R.id.imgAction)
        val imgNotificationView = ViewBindings.findChildViewById<ImageView>(contentView, R.id.imgNotification)
            ?: missingView(contentView, R.id.imgNotification)
        val imgmenuView = ViewBindings.findChildViewById<ImageView>(contentView, R.id.imgmenu)
            ?: missingView(contentView, R.id.imgmenu)
        val lottieGift = ViewBindings.findChildViewById<LottieAnimationView>(contentView, R.id.lottieGift)
            ?: missingView(contentView, R.id.lottieGift)
        ViewBindings.findChildViewById<LottieAnimationView>(contentView, R.id.mainprogressBar)
            ?: missingView(contentView, R.id.mainprogressBar)
        val myBannerLayout = ViewBindings.findChildViewById<ConstraintLayout>(contentView, R.id.myBannerLayout)
            ?: missingView(contentView, R.id.myBannerLayout)
        val notificationAlert = ViewBindings.findChildViewById<ConstraintLayout>(contentView, R.id.notificationAlert)
            ?: missingView(contentView, R.id.notificationAlert)
        val premium = ViewBindings.findChildViewById<LottieAnimationView>(contentView, R.id.premium)
            ?: missingView(contentView, R.id.premium)
        ViewBindings.findChildViewById<DotProgressBar>(contentView, R.id.progress)
            ?: missingView(contentView, R.id.progress)
        ViewBindings.findChildViewById<RelativeLayout>(contentView, R.id.relativeLayout2)
            ?: missingView(contentView, R.id.relativeLayout2)
        // Assumes the included content layout has a CoordinatorLayout root; any other root type
        // throws ClassCastException here.
        val contentRoot = contentView as CoordinatorLayout
        ViewBindings.findChildViewById<TextView>(contentView, R.id.snackbar_text)
            ?: missingView(contentView, R.id.snackbar_text)
        val tabLayoutView = ViewBindings.findChildViewById<TabLayout>(contentView, R.id.tabLayout)
            ?: missingView(contentView, R.id.tabLayout)
        ViewBindings.findChildViewById<ConstraintLayout>(contentView, R.id.toolbar)
            ?: missingView(contentView, R.id.toolbar)
        val txtCreditView = ViewBindings.findChildViewById<TextView>(contentView, R.id.txtCredit)
            ?: missingView(contentView, R.id.txtCredit)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.txtHint)
            ?: missingView(contentView, R.id.txtHint)
        val txtSocketConnection = ViewBindings.findChildViewById<TextView>(contentView, R.id.txtSocketConnection)
            ?: missingView(contentView, R.id.txtSocketConnection)
        val txtTitleView = ViewBindings.findChildViewById<TextView>(contentView, R.id.txtTitle)
            ?: missingView(contentView, R.id.txtTitle)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(contentView, R.id.viewPager)
            ?: missingView(contentView, R.id.viewPager)
        // Arguments are positional and must follow the ContentMainBinding constructor order
        // exactly. Swapping two views of the same type would compile but bind the wrong widgets.
        val contentBinding = ContentMainBinding(
            contentRoot, btnMyBanner, btnNotificationSetting,
            imgActionView, imgNotificationView, imgmenuView, lottieGift, myBannerLayout,
            notificationAlert, premium, tabLayoutView, txtCreditView, txtSocketConnection,
            txtTitleView, viewPager
        )
        // The inflated root is an AdvanceDrawerLayout, and it is passed twice to
        // ActivityMainBinding: as the root and again in the fourth position.
        val root = view as AdvanceDrawerLayout
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAdminAvatar)
            ?: missingView(view, R.id.imgAdminAvatar)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAdminMessage)
            ?: missingView(view, R.id.imgAdminMessage)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAdminNotif)
            ?: missingView(view, R.id.imgAdminNotif)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAdminProfile)
            ?: missingView(view, R.id.imgAdminProfile)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAdminReport)
            ?: missingView(view, R.id.imgAdminReport)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAdminSetting)
            ?: missingView(view, R.id.imgAdminSetting)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAdminStats)
            ?: missingView(view, R.id.imgAdminStats)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAdminUsersBlock)
            ?: missingView(view, R.id.imgAdminUsersBlock)
        val navViewMenu = ViewBindings.findChildViewById<NavigationView>(view, R.id.nav_view_menu)
            ?: missingView(view, R.id.nav_view_menu)
        val supportView = ViewBindings.findChildViewById<TextView>(view, R.id.support)
            ?: missingView(view, R.id.support)
        binding = ActivityMainBinding(root, adminPanel, contentBinding, root, navViewMenu, supportView)

        setContentView(root)

        // Binding must come after setContentView. It wires the @OnClick methods of this class to
        // the views with those ids under root, including the admin buttons, the header icons,
        // support and txtCredit.
        ButterKnife.bind(this, root)

        notificationBadgeStyle = BadgeDrawable.create(this).apply {
            badgeGravity = BadgeDrawable.TOP_END
            backgroundColor = resources.getColor(R.color.red_600)
        }

        val notificationImage = root.findViewById<ImageView>(R.id.imgNotification)
        // The badge starts hidden. check_new_notices is what shows it, and it does so only when
        // the newest notice differs from the one stored as seen.
        this.notificationBadge = this.notificationBadgeStyle!!.also { it.isVisible = false }
        // Attaching waits for layout because BadgeUtils positions the badge from the bounds of the
        // anchor view.
        notificationImage.doOnLayout { BadgeUtils.attachBadgeDrawable(notificationBadge!!, it) }

        val tabLayout = binding.contentdefault.tabLayout
        tabLayout.post(TabLayoutAction(tabLayout, 3))

        // settings of the end drawer: content scaled to 80 %, corners rounded, lifted while open
        val drawerLayout = binding.drawerLayout
        drawerLayout.setViewScale(GravityCompat.END, 0.8f)
        drawerLayout.setRadius(GravityCompat.END, 50.0f)
        drawerLayout.setViewElevation(GravityCompat.END, 40.0f)
        drawerLayout.useCustomBehavior(GravityCompat.END)

        // Drawer open and close callbacks go to MainDrawerListener, which is given this activity.
        drawerLayout.addDrawerListener(MainDrawerListener(this))

        // Header index 0 is the first header view of the navigation view. These lookups can return
        // null, which is why the fields are nullable and are used with ?. below.
        avatarImage =
            binding.navViewMenu.getHeaderView(0)
                .findViewById<ImageView>(R.id.imgAvatar)
        verifiedImage =
            binding.navViewMenu.getHeaderView(0)
                .findViewById<ImageView>(R.id.imgVerified)
        vipImage =
            binding.navViewMenu.getHeaderView(0)
                .findViewById<ImageView>(R.id.imgVIP)
        avatarImage?.setOnClickListener(ActivityClickListener(this, 1))
        avatarImage?.setOnLongClickListener(MainLongClickListener(this))

        nameText =
            binding.navViewMenu.getHeaderView(0)
                .findViewById<TextView>(R.id.txtName)

        // Both items exist in the menu, but they are only shown when AppHelper.isIranTimeZone() is
        // true. The gift item is handled here and the shop item further down.
        giftMenuItem = binding.navViewMenu.menu.findItem(R.id.mnugift)
        shopMenuItem = binding.navViewMenu.menu.findItem(R.id.mnushop)

        giftMenuItem?.setVisible(AppHelper.isIranTimeZone())

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val dayNightView = binding.navViewMenu.menu.findItem(R.id.mnudarkmode).actionView as DayNightView
        val dns: DayNightSwitch = dayNightView.findViewById(R.id.dayNightSwitch)
        // The switch is on when the "darkmode" preference is false or missing. Toggling it is
        // handled by DarkModeToggleListener with the same preferences.
        dns.setOn(!sharedPreferences.getBoolean("darkmode", false))
        dns.setOnToggledListener(DarkModeToggleListener(sharedPreferences, 4))

        // Force-unwrapping and casting assume the gift item has a MaterialTextView action view;
        // otherwise onCreate throws here.
        val giftTextView: MaterialTextView =
            giftMenuItem!!.actionView as MaterialTextView

        giftTextView.setTextColor(resources.getColor(R.color.white))

        val drawable =
            R.drawable.gift
        // The drawable goes in the start position, and 0 for the other sides means no drawable
        // there.
        giftTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable,
            0,
            0,
            0
        )

        val shoppingTextView: MaterialTextView =
            shopMenuItem!!.actionView as MaterialTextView

        shoppingTextView.setTextColor(resources.getColor(R.color.white))

        val shop_drawable =
            R.drawable.gold_coin
        shoppingTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            shop_drawable, 0, 0, 0
        )
        binding.navViewMenu.menu.findItem(R.id.mnushop).setVisible(AppHelper.isIranTimeZone())

        // This badge is kept only in this local. It is created hidden and attached to the menu
        // icon once that icon is laid out.
        val badge = BadgeDrawable.create(this).apply {
            badgeGravity = BadgeDrawable.TOP_END
            backgroundColor = resources.getColor(R.color.red_600)
            isVisible = false
        }
        binding.contentdefault.imgmenu.doOnLayout { BadgeUtils.attachBadgeDrawable(badge, it) }

        binding.navViewMenu.setNavigationItemSelectedListener(NavigationItemListener(this, 6))

        // A 48 dp square text view becomes the action view of the settings item. Its long-press is
        // the hook handled by AdminToggleLongClickListener.
        val actionView = MaterialTextView(this)
        actionView.width = AppHelper.dpToPx(this, 48)
        actionView.height = AppHelper.dpToPx(this, 48)

        val item = binding.navViewMenu.menu.findItem(R.id.mnusetting)
        item?.actionView = actionView
        actionView.setOnLongClickListener(AdminToggleLongClickListener(this))

        val typeface = ResourcesCompat.getFont(this, R.font.iranyekanmobile)

        // Every target uses the same typeface, cancel and dim settings. Only the credit target
        // depends on the time-zone check.
        val seq = TapTargetSequence(this)
        val startTarget: TapTarget = TapTarget.forView(
            binding.contentdefault.imgAction,
            getString(R.string.showcase_click_here_to_start),
            getString(R.string.showcase_show_online_near)
        )
        startTarget.id(1)
        startTarget.cancelable(true)
        startTarget.dimColorInt(0x55000000)
        startTarget.textTypeface(typeface)
        startTarget.descriptionTypeface(typeface)
        startTarget.drawShadow(false)
        // The sequence runs in the order added: start, then credit (Iran time zone only), then
        // notification, then menu. The ids 1–4 follow that order.
        seq.target(startTarget)
        // tapTarget holds the same sequence object, so the targets added through it below join
        // seq.
        tapTarget = seq

        if (AppHelper.isIranTimeZone()) {
            val creditTarget: TapTarget = TapTarget.forView(
                binding.contentdefault.txtCredit,
                "موجودی سکه",
                getString(R.string.showcase_click_here_to_shopping)
            )
            creditTarget.id(2)
            creditTarget.cancelable(true)
            creditTarget.dimColorInt(0x55000000)
            creditTarget.textTypeface(typeface)
            creditTarget.descriptionTypeface(typeface)
            creditTarget.drawShadow(false)
            tapTarget.target(creditTarget)
        }
        val notificationTarget: TapTarget = TapTarget.forView(
            binding.contentdefault.imgNotification,
            "اعلانات و اطلاعیه ها",
            getString(R.string.showcase_show_notification)
        )
        notificationTarget.id(3)
        notificationTarget.cancelable(true)
        notificationTarget.textTypeface(typeface)
        notificationTarget.descriptionTypeface(typeface)
        notificationTarget.dimColorInt(0x55000000)
        notificationTarget.drawShadow(false)

        val menuTarget: TapTarget = TapTarget.forView(
            binding.contentdefault.imgmenu,
            getString(R.string.showcase_program_menu),
            getString(R.string.showcase_access_to_profile_gift)
        )
        menuTarget.id(4)
        menuTarget.cancelable(true)
        menuTarget.dimColorInt(0x55000000)
        menuTarget.textTypeface(typeface)
        menuTarget.descriptionTypeface(typeface)
        menuTarget.drawShadow(false)
        // Notification and menu are appended after start and, when present, credit.
        tapTarget.targets(notificationTarget, menuTarget)
        tapTarget.listener(MainTapTargetListener(this))

        // getPackageInfo throws NameNotFoundException when the package is absent, which leaves the
        // flag false. The banner is visible only when the setting "show_doostaneh_banner" is 1 and
        // the package is not installed.
        val packageManager: PackageManager = packageManager
        var doostanehInstalled = false

        try {
            packageManager.getPackageInfo("com.std.doostino.app", 0)
            doostanehInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
        }

        binding.contentdefault.myBannerLayout.isVisible =
            myApplication.getSettingInt("show_doostaneh_banner") == 1 && !doostanehInstalled
        binding.contentdefault.btnMyBanner.setOnClickListener(
            MultiActionClickListener(
                this,
                0,
                "com.std.doostino.app"
            )
        )

        // Requests the profile of the user id held in the "support_chat_user_id" setting.
        // ProfileLoadCallback handles the answer.
        ApiClient.getService(this)
            .profileUser(myApplication.getSettingString("support_chat_user_id"))
            .enqueue(
                ProfileLoadCallback(this)
            )

        val intent = this.intent
        val action = intent.action
        val type = intent.type

        // Plain text is accepted from any user if it fits the "message_max_length" setting. For
        // example, with a limit of 500, a 620-character text is dropped and a toast is shown.
        // isVip is still false at this point because the profile has not loaded, so the image case
        // depends on the stored user. Any other case, such as a non-VIP image or a type that is
        // neither plain text nor an image, shows the subscription toast.
        if (Intent.ACTION_SEND == action && type != null) {
            if (type == "text/plain") {
                sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)

                val sharedTextMaxLength = myApplication.getSettingInt("message_max_length")

                // An empty extra is kept as it is and leaves the title unchanged. A non-null empty
                // string still counts as shared text in onResume and onBackPressed.
                if (!sharedText.isNullOrEmpty()) {
                    if (sharedText!!.length > sharedTextMaxLength) {
                        sharedText = null
                        val message = getString(R.string.message_max_length_error)
                        ViewUtils.showToast(this, message)
                    } else {
                        binding.contentdefault.txtTitle.setText(R.string.send_to)
                    }
                }
            } else if ((isVip || SessionStore.getUser(this)?.isVIP == true) && type.startsWith("image/")) {
                val imageUri = intent
                    .getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (imageUri != null) {
                    sharedImageUri = imageUri
                    binding.contentdefault.txtTitle.setText(R.string.send_to)
                }
            } else {
                val message = getString(R.string.no_vip_subscribe)
                ViewUtils.showToast(this, message)
            }
        }

        // The force unwrap throws if "firebasetoken" has never been stored. An empty token skips
        // the upload.
        val token: String = SessionStore.getString("firebasetoken")!!
        if (token.isNotEmpty())
            ApiClient.getService(this).userFcm(token)
                .enqueue(
                    UpgradeFcmCallback(this)
                )

        // The register gift is requested on every onCreate while the "register" flag is false.
        // GiftResponseCallback receives the answer.
        if (!SessionStore.getBoolean("register"))
            ApiClient.getService(this).Gift("register").enqueue(GiftResponseCallback(this))

        this.binding.contentdefault.lottieGift.setOnClickListener(GiftClickListener(this, 1))
        SessionStore.getUser(this)

        // Worked out once per onCreate, so turning notifications on in system settings does not
        // hide the alert until the activity is created again.
        this.binding.contentdefault.notificationAlert.isVisible =
            !NotificationManagerCompat.from(this).areNotificationsEnabled()

        binding.contentdefault.btnNotificationSetting.setOnClickListener(
            ActionClickListener(this, 1)
        )

        // The credit hint runs 8 s after creation through CreditHintAction.
        Handler().postDelayed(CreditHintAction(this, 4), 8000L)
    }

    /**
     * The close is posted on the drawer view itself. Even an interval of 0 runs it on a later pass
     * of the message loop, not during the caller.
     */
    fun closeDrawerDelayed(interval: Int) {
        this.binding.drawerLayout.postDelayed(
            { binding.drawerLayout.closeDrawer(GravityCompat.END) }, interval.toLong())
    }

    /**
     * A loading dialog is shown first. Every reply dismisses it, an unsuccessful reply ends the
     * search silently, a reply without a user shows the not-found dialog, and otherwise
     * ChatActivity opens with the found user as "Profile". A successful reply with no body throws
     * at the force unwrap.
     */
    fun searchRandomChat() {
        loadingDialog = AppHelper.showChatToast(
            this,
            getString(R.string.random_chat),
            getString(R.string.searching_user),
            null,
            null,
            R.drawable.dialog_search_people
        )

        val searchUserCall = ApiClient.getService(this).UserSearchRandom()

        searchUserCall.enqueue(object : Callback<SearchRandomResponse> {
            override fun onResponse(
                call: Call<SearchRandomResponse>,
                response: Response<SearchRandomResponse>
            ) {
                loadingDialog?.dismiss()

                if (!response.isSuccessful) return

                if (response.body()!!.user == null) {
                    AppHelper.showDialogWithIcon(
                        this@MainActivity,
                        this@MainActivity.getString(R.string.close),
                        getString(R.string.random_search),
                        getString(R.string.not_found_any_chat),
                        null,
                        R.drawable.dialog_info
                    )
                    return
                }
                val intent = Intent(this@MainActivity, ChatActivity::class.java)
                intent.putExtra("Profile", response.body()!!.user)
                startActivity(intent)
            }

            override fun onFailure(call: Call<SearchRandomResponse>, t: Throwable) {
                loadingDialog?.dismiss()
            }
        })
    }

    /**
     * The tab badge is created on first use and recoloured on every call. A count above 9 shows
     * "9+", so 12 becomes "9+" while 7 stays "7". A count of 0 or below hides the badge. An index
     * with no tab makes every step do nothing.
     */
    fun setTabBadgeCount(tabIndex: Int, count: Int) {
        val tab: TabLayout.Tab? = binding.contentdefault.tabLayout.getTabAt(tabIndex)

        val MyBadge = tab?.orCreateBadge
        MyBadge?.let {
            val color = getColor(R.color.colorSecondary)
            it.backgroundColor = color
        }
        if (count > 0) {
            MyBadge?.let {
                val textCount = if (count > 9) "9+" else "${count}"
                it.setText(textCount)
            }
            MyBadge?.setVisible(true)
        } else {
            MyBadge?.setVisible(false)
        }
    }

    /**
     * Asks the server to grant or remove admin rights for userID. The isAdmin parameter shadows
     * the field of the same name and only chooses the success message. On the reply "success", a
     * profile-only reload and a room refresh are posted; any other operation shows the access
     * error dialog.
     */
    fun setUserAdminStatus(userID: String, isAdmin: Boolean) {
        loadingDialog = AppHelper.showChatToast(
            this,
            "وضعیت کاربر",
            "در حال اعمال...",
            null,
            null,
            0
        )

        val searchUserCall =
            ApiClient.getService(this).UserSetAdmin(userID, isAdmin)

        searchUserCall.enqueue(object : Callback<StatusResponse> {
            override fun onResponse(
                call: Call<StatusResponse>,
                response: Response<StatusResponse>
            ) {
                loadingDialog?.dismiss()
                if (!response.isSuccessful) return

                if (response.body()!!.operation == "success") {
                    // The true flag makes load_profile skip the store-package step for this
                    // reload.
                    EventBus.getDefault().post(LoadProfileEvent(true))
                    EventBus.getDefault().post(ChatRoomRefresh())
                    val message = if (isAdmin) "کاربر جاری ادمین شد."
                    else "ادمین برای کاربر غیرفعال شد"

                    AppHelper.showCloseDialog(this@MainActivity, message, R.drawable.dialog_success)
                } else
                    AppHelper.showCloseDialog(
                        this@MainActivity,
                        "دسترسی ممکن نیست!",
                        R.drawable.dialog_error
                    )
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                loadingDialog?.dismiss()
            }
        })
    }

    /**
     * Tab 3 hosts UserPrivateChatFragment, the fourth page in the list built by load_profile.
     */
    @Subscribe
    fun PrivateChatRefreshEvent(event: PrivateChatRefreshEvent) {
        this.setTabBadgeCount(3, event.requestCount)
    }

    /**
     * EventBus delivers on the posting thread by default, so these handlers move their UI work
     * onto the main thread.
     */
    @Subscribe
    fun ProfileLikeEvent(event: ProfileLikeEvent) {
        runOnUiThread(LikeRefreshAction(this, 4))
    }

    @Subscribe
    fun SocketConnected(event: SocketConnected) {
        runOnUiThread(SocketConnectedAction(this, 2))
    }

    @Subscribe
    fun SocketDisconnected(event: SocketDisconnected) {
        runOnUiThread(SocketDisconnectedAction(this, 5))
    }

    @Subscribe
    fun StartTypingEvent(event: StartTypingEvent) {
    }

    /**
     * Reads the credit from the stored user instead of the event. When no user is stored, a full
     * profile load runs instead.
     */
    @Subscribe
    fun UserCredit(event: UserCreditEvent) {
        val user = SessionStore.getUser(this@MainActivity)
        if (user == null)
            this.load_profile(null)
        else
            binding.contentdefault.txtCredit.text = AppHelper.formatNumber(user.credit)
    }

    /**
     * Only the first notice of the reply is examined. If its _id differs from the stored
     * "lastNotice", the badge shows 1; if it matches, the badge is hidden. An empty list, an
     * unsuccessful reply or a failure leaves the badge as it was. notificationBadge is
     * force-unwrapped, so this must run after onCreate.
     */
    @Subscribe
    fun check_new_notices(event: RefreshNoticeEvent?) {
        val getNotices: Call<NoticeResponse> = ApiClient.getService(this).Notice(1, false)
        getNotices.enqueue(object : Callback<NoticeResponse> {
            override fun onResponse(
                call: Call<NoticeResponse>,
                response: Response<NoticeResponse>
            ) {
                if (!response.isSuccessful) return

                if (response.body()!!.notices != null && response.body()!!
                        .notices.size > 0
                ) {
                    val notice: Notice = response.body()!!.notices.get(0) as Notice
                    if (SessionStore.getString("lastNotice") != notice._id) {
                        notificationBadge!!.run { number = 1; isVisible = true }
                    } else {
                        notificationBadge!!.isVisible = false
                    }
                }
            }

            override fun onFailure(call: Call<NoticeResponse>, t: Throwable) {
            }
        })
    }

    /**
     * A new popup is built on every tap and replaces chatTypePopup. The activity's onClick handles
     * every item. The province item is visible only when the "show_search_province" setting is 1.
     */
    @OnClick(R.id.imgAction)
    fun imgAction() {
        val popup = com.zyyoona7.popup.EasyPopup.create()
        popup.setContentView(this, R.layout.view_chat_type_popup)
        popup.setAnimationStyle(R.style.BottomPopAnim)
        popup.setFocusAndOutsideEnable(true)
        popup.apply()
        this.chatTypePopup = popup
        popup.findViewById<View>(R.id.itemRandom)?.setOnClickListener(this)
        this.chatTypePopup?.findViewById<View>(R.id.itemOnline)?.setOnClickListener(this)
        this.chatTypePopup?.findViewById<View>(R.id.itemInCity)?.setOnClickListener(this)
        this.chatTypePopup?.findViewById<View>(R.id.itemInProvince)?.setOnClickListener(this)

        this.chatTypePopup?.findViewById<View>(R.id.itemInProvince)?.visibility =
            if (myApplication.getSettingInt("show_search_province") == 1) View.VISIBLE else View.GONE

        this.chatTypePopup?.findViewById<View>(R.id.itemNear)?.setOnClickListener(this)
        this.chatTypePopup?.findViewById<View>(R.id.itemCustom)?.setOnClickListener(this)
        this.chatTypePopup?.findViewById<View>(R.id.itemAll)?.setOnClickListener(this)
        this.chatTypePopup?.showAtAnchorView(binding.contentdefault.imgAction, 1, 0)
    }

    /**
     * The bottom sheet reuses the support-message layout. Sending is left to
     * AdminNotifyClickListener, which gets the message view, this activity and the dialog so it
     * can close it.
     */
    @OnClick(R.id.imgAdminNotif)
    fun imgAdminNotif() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)

        val dialogView: View = layoutInflater.inflate(R.layout.dialog_message_to_support, null)
        val title = dialogView.findViewById<TextView>(R.id.txtTitle)
        title.setText("ارسال نوتیف به کاربران")
        val messageText = dialogView.findViewById<TextView>(R.id.editMessage)
        val btnSend = dialogView.findViewById<Button>(R.id.btnOk)
        btnSend.setOnClickListener(
            AdminNotifyClickListener(messageText, this, bottomSheetDialog)
        )
        bottomSheetDialog.setContentView(dialogView)
        bottomSheetDialog.show()
    }

    @OnClick(R.id.imgNotification)
    fun imgNotification() {
        val intentApp = Intent(this, NotificationActivity::class.java)
        startActivity(intentApp)
    }

    /**
     * Toggles the end drawer. Closing goes through closeDrawerDelayed(0), so it happens on the
     * next pass of the message loop.
     */
    @OnClick(R.id.imgmenu)
    fun imgmenu() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawerDelayed(0)
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.END)
        }
    }

    /**
     * Failure of the request logs the user out. A successful reply updates the stored user, the
     * flags and the header views, then optionally the store step. An unsuccessful reply other than
     * 403 goes to handleErrorResponse. The pager is built on the first reply that reaches the end
     * of onResponse, whether or not that reply succeeded.
     */
    @Subscribe
    fun load_profile(b: LoadProfileEvent?) {
        ApiClient.getService(this).profile()
            .enqueue(object : Callback<ProfileResponse> {
                override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                    this@MainActivity.logout(true)
                }

                override fun onResponse(
                    call: Call<ProfileResponse>,
                    response: Response<ProfileResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val user = response.body()!!.user
                        // This return also skips the pager setup at the end of onResponse, so the
                        // pager waits for a later reply that carries a user.
                        if (user == null) {
                            // A body with no user is left for the next profile load.
                            return
                        }

                        // The stored user is read before saveUser below overwrites it. That is
                        // what lets the comparison detect a change from VIP to non-VIP.
                        val currentUser = SessionStore.getUser(this@MainActivity)

                        // When a stored VIP comes back as non-VIP, the profile is sent back with
                        // the fields shown, and all default shared preferences are cleared,
                        // including the "darkmode" flag read in onCreate.
                        if (currentUser != null && currentUser.isVIP && !user.isVIP) {
                            val updateProfileCall = ApiClient.getService(this@MainActivity)
                                .profileSet(
                                    user.name,
                                    user.gender,
                                    user.age.toString(),
                                    user.city,
                                    user.country,
                                    null,
                                    null,
                                    " ",
                                    user.isPrivate,
                                    user.isCallAvailable,
                                    false
                                )
                            updateProfileCall.enqueue(NoOpStatusCallback())
                            val preferences = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                            preferences.edit().clear().apply()
                        }

                        SessionStore.saveUser(user)

                        isVip = user.isVIP
                        isAdmin = user.isAdmin

                        // The story menu item is shown only to admins.
                        binding.navViewMenu.menu.findItem(R.id.mnuStory)?.isVisible = isAdmin

                        // FLAG_SECURE blocks screenshots and hides the window content in the
                        // recent-apps view. Only non-admin loads set it.
                        if (!isAdmin) {
                            this@MainActivity.window.setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                            )
                        }

                        binding.contentdefault.premium.isVisible = user.isVIP
                        binding.support.isVisible = !isAdmin
                        binding.adminPanel.visibility = if (isAdmin) View.VISIBLE else View.GONE

                        // The credit is shown with a trailing space, and only when
                        // AppHelper.isIranTimeZone() is true.
                        binding.contentdefault.txtCredit.text = AppHelper.formatNumber(user.credit) + " "

                        binding.contentdefault.txtCredit.isVisible = AppHelper.isIranTimeZone()
                        nameText!!.text = user.name
                        vipImage?.visibility =
                            if (user.isVIP) View.VISIBLE else View.GONE

                        // The badge icon shows for verified or golden-star users. For golden star
                        // its image is swapped, so golden star takes precedence.
                        val verifiedVisible =
                            user.isVerified || user.isGoldenStar
                        verifiedImage?.visibility = if (verifiedVisible) View.VISIBLE else View.GONE
                        if (user.isGoldenStar) {
                            verifiedImage!!.setImageResource(R.drawable.golden)
                        }
                        ViewUtils.loadAvatar(
                            avatarImage!!,
                            user,
                            Users.AvatarSize.Default
                        )
                        // Differences from the stored counts. For example, stored likecount 40
                        // with likedCount 45 gives 5, and stored visitcount 100 with visitedCount
                        // 97 gives abs(-3) = 3, so tab 1 shows 8.
                        if (!this@MainActivity.profileCountsApplied) {
                            val formatedLikeCount =
                                (user.likedCount - SessionStore.getLong("likecount")).toInt()
                            val formatedVisitCount =
                                user.visitedCount - SessionStore.getLong("visitcount")
                            this@MainActivity.setTabBadgeCount(
                                1,
                                formatedLikeCount + abs(formatedVisitCount).toInt()
                            )
                            this@MainActivity.profileCountsApplied = true
                        }

                        // A null event, used by the direct calls, counts as a full load.
                        val onlyProfile = b?.onlyProfile() ?: false

                        if (!onlyProfile) {
                            // Since both sides of each comparison are literals, only the third
                            // store argument is "true", and the second and fourth are null.
                            // Non-VIP users without a subscription get the package list; others
                            // get DelayedProfileAction after 500 ms. Outside the time zone, admins
                            // only get the "tapraget_once_opened" flag stored.
                            if (AppHelper.isIranTimeZone()) {
                                if (!isVip && !packageSubscribed) {
                                    val storeCall = ApiClient.getService(this@MainActivity)
                                        .StorePackage(
                                            "subscription",
                                            if ("myket" == "cafe") "true" else null,
                                            if ("myket" == "myket") "true" else null,
                                            if ("myket" == "google") "true" else null,
                                            "remove_ads",
                                            "new"
                                        )

                                    storeCall.enqueue(PackageListCallback(this@MainActivity))
                                } else {
                                    Handler().postDelayed(DelayedProfileAction(this@MainActivity, 6), 500L)
                                }
                            } else if (isAdmin) {
                                SessionStore.putBoolean(
                                    this@MainActivity,
                                    "tapraget_once_opened",
                                    true
                                )
                            }
                        }
                    } else if (response.code() != 403) {
                        this@MainActivity.handleErrorResponse(true, response, call.request())
                    }
                    // A null adapter marks the first completed reply, so the five pages are
                    // created only once per activity instance.
                    if (binding.contentdefault.viewPager.adapter == null) {
                        val fragments = listOf<Fragment>(
                            RoomsFragment(),
                            VisitorTabsFragment(),
                            NotificationFragment(),
                            UserPrivateChatFragment(),
                            MainFragment()
                        )

                        val content = binding.contentdefault
                        // A limit of 4 keeps all five pages alive. Saving is turned off so the
                        // pager does not restore its own state, and swiping is disabled, so pages
                        // change only through tab selection in MainTabSelectedListener.
                        content.viewPager.offscreenPageLimit = fragments.size - 1
                        content.viewPager.isSaveEnabled = false
                        content.viewPager.adapter =
                            PageAdapter(fragments, this@MainActivity)
                        content.viewPager.isUserInputEnabled = false
                        // Once the pager is attached, it jumps without animation to the last page,
                        // index 4, which holds MainFragment.
                        content.viewPager.doOnAttach {
                            content.viewPager.setCurrentItem(fragments.size - 1, false)
                        }
                        val tabSelectedListener = MainTabSelectedListener(this@MainActivity, content)

                        content.tabLayout.addOnTabSelectedListener(tabSelectedListener)
                    }
                }
            })
    }

    fun invokeSuperBackPress() = super.onBackPressed()

    /**
     * Back first returns to page 4 when the pager is on another page. On page 4 it runs the
     * default back while shared text is pending, closes the drawer when it is open, and otherwise
     * shows the exit sheet.
     */
    override fun onBackPressed() {
        if (binding.contentdefault.viewPager.currentItem != 4) {
            val tab: TabLayout.Tab? = binding.contentdefault.tabLayout.getTabAt(4)
            tab?.select()
        } else if (sharedText != null) {
            super.onBackPressed()
        } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawerDelayed(0)
        } else {
            val exit_title: String = this.getString(R.string.exit)
            val exit_desc: String = this.getString(R.string.get_rate_befor_exit)
            val yes_action = ClickDispatcher(this, 2)
            val btnCancel_action = ExitAppAction(this, 2)

            // The sheet uses the layout that has an ad slot, with the ad view hidden. The confirm
            // button runs ClickDispatcher and the cancel button runs ExitAppAction, each through a
            // listener that also gets the dialog.
            val hdialog = BottomSheetDialog(this)
            val dialogView: View = layoutInflater.inflate(R.layout.dialog_bottomsheet_with_ads, null)
            hdialog.setContentView(dialogView)

            val nativeAdView = dialogView.findViewById<View>(R.id.nativeAdView)
            val txtTitle = dialogView.findViewById<TextView>(R.id.txtTitle)
            val txtContent = dialogView.findViewById<TextView>(R.id.txtContent)
            val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
            val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)

            nativeAdView?.visibility = View.GONE

            txtTitle.setText(exit_title)
            txtContent.setText(exit_desc)
            btnOk.setText("باشه نظر میدم\uD83D\uDE0E")

            // The cancel button is wired and shown only when the layout contains it.
            if (btnCancel != null) {
                btnCancel.setText("خارج میشم")
                btnCancel.setOnClickListener(DialogCancelListener(btnCancel_action, hdialog))
                btnCancel.visibility = View.VISIBLE
            }
            btnOk.setOnClickListener(DialogOkListener(yes_action, hdialog))

            // design_bottom_sheet is the container id used by Material's BottomSheetDialog. It
            // exists once setContentView has run, which the force unwrap relies on.
            val mMainView: View = hdialog.findViewById<View>(R.id.design_bottom_sheet)!!
            mMainView
                .setBackgroundResource(R.drawable.bottom_sheet_white_corner)

            // The state is set before show so that the sheet opens fully expanded instead of
            // peeking.
            hdialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            hdialog.show()

            hdialog.setOnDismissListener(ExitDialogDismissListener())
        }
    }

    /**
     * Opens FAQ with currentUser, which may be null, and closes the drawer 500 ms later.
     */
    @OnClick(R.id.support)
    fun support() {
        val intent = Intent(this@MainActivity, FAQActivity::class.java)
        intent.putExtra("Profile", currentUser)
        startActivity(intent)
        closeDrawerDelayed(500)
    }

    /**
     * The credit tap opens the shop only when AppHelper.isIranTimeZone() is true.
     */
    @OnClick(R.id.txtCredit)
    fun txtCredit() {
        if (!AppHelper.isIranTimeZone()) return

        val intent = Intent(this@MainActivity, ShopActivity::class.java)
        startActivity(intent)
    }

    /**
     * Handles the items of the chat-type popup. The popup is dismissed after 200 ms on every path,
     * including early returns. Each branch either returns or sets searchType, and the tail then
     * decides what to launch: any type other than "" and "near" opens SearchListActivity directly,
     * while "near" depends on GPS being on.
     */
    override fun onClick(view: View) {
        Handler().postDelayed({ chatTypePopup?.dismiss() }, 200L)
        val selectAllIntent = Intent(this, SearchListActivity::class.java)

        when (view.id) {
            // "all" and "near" need VIP or admin. Others see the subscription dialog, whose action
            // is ShopNavigator, and nothing is launched.
            R.id.itemAll -> {
                if (!isVip && !isAdmin) {
                    AppHelper.showSimpleDialog(
                        this@MainActivity,
                        getString(R.string.subscribe),
                        getString(R.string.ok),
                        getString(R.string.specialVIP),
                        "این قابلیت فقط برای کاربران VIP مجاز است، اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید.\uFE0F",
                        ShopNavigator(this, 0),
                        0
                    )
                    return
                }
                searchType = "all"
            }
            // Custom search shows a second popup anchored on the container. SearchFilterHolder
            // wires its controls, and the empty searchType keeps the tail from launching anything.
            R.id.itemCustom -> {
                searchType = ""

                val customSearchPopup = com.zyyoona7.popup.EasyPopup.create()
                customSearchPopup.setContentView(this, R.layout.view_custom_search_popup)
                customSearchPopup.setAnimationStyle(R.style.BottomPopAnim)
                customSearchPopup.setFocusAndOutsideEnable(true)
                customSearchPopup.apply()
                SearchFilterHolder(customSearchPopup.getContentView(), customSearchPopup)
                customSearchPopup.showAtAnchorView(findViewById<View>(R.id.container), 0, 0)
            }
            R.id.itemInCity -> searchType = "city"
            R.id.itemInProvince -> searchType = "province"
            R.id.itemNear -> {
                if (!isVip && !isAdmin) {
                    AppHelper.showSimpleDialog(
                        this@MainActivity,
                        getString(R.string.subscribe),
                        getString(R.string.ok),
                        getString(R.string.specialVIP),
                        "این قابلیت فقط برای کاربران VIP مجاز است، اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید.\uFE0F",
                        ShopNavigator(this, 0),
                        0
                    )
                    return
                }
                searchType = "near"
            }
            R.id.itemOnline -> searchType = "online"
            // A non-admin without a default-size avatar gets a warning dialog: one button runs
            // RandomChatAction, the other runs DialogAction. The stored user is force-unwrapped,
            // so a missing stored user throws. Otherwise the random search runs directly.
            R.id.itemRandom -> {
                val currentUser = SessionStore.getUser(this)
                if (!isAdmin && currentUser!!.getAvatar(Users.AvatarSize.Default) == null) {
                    AppHelper.showDialogWithButtons(
                        this,
                        "باشه، چت رو بساز",
                        "برو به پروفایل",
                        null,
                        "با دقت بخون",
                        "حسابت عکس نداره\uD83D\uDE31\n\nکسی که پروفایلش عکس نداره نمیتونه سکه هدیه بگیره!\nنداشتن عکس باعث میشه افراد کمی پیام هاتو جواب بدن\uD83D\uDE10",
                        RandomChatAction(this, 3),
                        DialogAction(this, 4),
                        null,
                        R.drawable.dialog_info,
                        null
                    )
                    return
                }
                searchType = ""
                searchRandomChat()
            }
        }

        if (searchType != "" && searchType != "near") {
            selectAllIntent.putExtra("SearchType", searchType)
            startActivity(selectAllIntent)
        } else if (searchType == "near" &&
            (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
        ) {
            // The search list opens only in the onAccepted callback, that is after
            // ACCESS_FINE_LOCATION is granted.
            com.github.florent37.runtimepermission.RuntimePermission.askPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION).onAccepted {
                selectAllIntent.putExtra("SearchType", searchType)
                startActivity(selectAllIntent)
            }.ask()
        } else if (searchType == "near" &&
            !(getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
        ) {
            // With GPS off, a dialog asks to turn on location, and its action is
            // LocationSettingsAction.
            AppHelper.showSimpleDialog(
                this,
                "روشن کردن موقعیت یاب",
                getString(R.string.cancel),
                getString(R.string.location),
                "موقعیت\u200cیاب گوشی شما غیرفعال است. برای جستجوی نزدیکا می\u200cبایست موقعیت یاب فعال باشد.",
                LocationSettingsAction(this, 3),
                R.drawable.dialog_warning
            )
        }
    }

    /**
     * Reads the custom-search controls from the popup content and wires them. Gender taps go to
     * OptionClickListener and VoiceClickListener with this holder, and the search button goes to
     * SearchFilterClickListener with the popup, the activity and this holder.
     */
    inner class SearchFilterHolder(view: View?, customSearchPopup: com.zyyoona7.popup.EasyPopup) {
        var searchTypeValue: String = ""
        val maleImage: ImageView?
        val femaleImage: ImageView?
        val inMyCityRadio: RadioButton?
        val inMyProvinceRadio: RadioButton?
        val ageRangeSeekBar: RangeSeekBar
        val minAgeText: TextView?
        val maxAgeText: TextView?

        init {
            val searchButton: Button? = view?.findViewById(R.id.btnSearch)
            maleImage = view?.findViewById(R.id.imgMale)
            femaleImage = view?.findViewById(R.id.imgFemale)
            inMyCityRadio = view?.findViewById(R.id.chkInMyCity)
            inMyProvinceRadio = view?.findViewById(R.id.chkInMyProvince)
            // The force unwrap throws if the view is null or has no seek bar. After it, view is
            // smart-cast to non-null, which is why the next lookups need no ?. operator.
            ageRangeSeekBar = view?.findViewById<RangeSeekBar>(R.id.seekbar)!!
            minAgeText = view.findViewById(R.id.txtMin)
            maxAgeText = view.findViewById(R.id.txtMax)

            // ages shown are the seek bar values offset by 13
            ageRangeSeekBar.setSeekBarChangeListener(object : RangeSeekBar.SeekBarChangeListener {
                override fun onStartedSeeking() = Unit
                override fun onStoppedSeeking() = Unit
                override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
                    maxAgeText!!.text = (maxThumbValue + 13).toString()
                    minAgeText!!.text = (minThumbValue + 13).toString()
                }
            })

            // The labels start from the bar's initial thumbs; for example, thumbs at 0 and 47 show
            // 13 and 60.
            minAgeText!!.text = (ageRangeSeekBar.minThumbValue + 13).toString()
            maxAgeText!!.text = (ageRangeSeekBar.maxThumbValue + 13).toString()

            femaleImage?.apply { ViewUtils.loadImage(this, R.drawable.ic_female) }
            maleImage?.apply { ViewUtils.loadImage(this, R.drawable.ic_male) }
            // Female is the preselected gender until one of the gender listeners changes this
            // value.
            searchTypeValue = "female"
            maleImage?.setOnClickListener(OptionClickListener(this@MainActivity, 1, this))
            femaleImage?.setOnClickListener(VoiceClickListener(this@MainActivity, 1, this))

            searchButton?.setOnClickListener(SearchFilterClickListener(customSearchPopup, this@MainActivity, this))
        }
    }
}
