/*
 * Shows a user's profile in a bottom sheet. The sheet opens as soon as it is constructed. onCreate
 * builds a ProfileBinding from the inflated layout, sizes and expands the sheet, works out
 * isSupportChat, then calls bindProfile and reports the profile view to the server. bindProfile
 * copies the Users.User into the views and attaches click listeners that receive this popup. The
 * session user's admin flag decides which admin-only views show and whether the window is secured.
 * A separate VIP path runs showSubscribeDialog, then showVipDialog, then loadSubscriptionPlans,
 * which fills a list with plans sorted by subscribeType.
 */
package app.profile3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import db.DateUtils
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import app.recycler.ItemViewHolder
import co.ankurg.expressview.ExpressView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.adapter.SubscriptionAdapter
import com.bs.doostino.app.api.ApiCalls
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.github.silvestrpredko.dotprogressbar.DotProgressBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import story.ui.StoryActionClickListener
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.databinding.ProfileBinding
import me.relex.circleindicator.CircleIndicator2
import admin.avatars.UserChatClickListener
import app.imageload.CalendarDate
import app.imageload.ImageLoader
import app.ui.actions.ActionClickListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.bottomsheet.ViewClickListener
import admin.reports.ReportClickListener
import androidx.core.view.ViewCompat
import androidx.core.content.res.ResourcesCompat
import app.notifications.SwitchClickListener
import java.util.Collections

/**
 * hostContext is kept apart from the dialog's own context because openChat and
 * loadSubscriptionPlans cast it to Activity, so it must be one or those paths throw
 * ClassCastException.
 */
class UserProfilePopup(val hostContext: Context, profile: Users.User) :
    BottomSheetDialog(hostContext) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Nullable so bindProfile can return early. onCreate and openChat read it after construction.
     */
    var profile: Users.User? = profile
    lateinit var binding: ProfileBinding
    /**
     * Assigned only in bindProfile, and replaced on every call. Reading it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var docAdapter: ItemAdapter<String, ItemViewHolder>
    /**
     * Stays null until a subscription plan response with a non-null regular list arrives in
     * loadSubscriptionPlans.
     */
    var subscriptionAdapter: SubscriptionAdapter? = null
    var dismissed = false
    /**
     * Holds the gift showcase so that dismiss can close it along with the sheet.
     */
    var showcase: TapTargetView? = null
    /**
     * Set in onCreate by comparing the profile id with the support_chat_user_id setting.
     * bindProfile reads it to force online status and to hide the gift and age views.
     */
    var isSupportChat = false

    /**
     * Kotlin runs property initializers and init blocks in textual order, so profile and the other
     * fields are already set here. The first show() of a Dialog runs onCreate, which needs those
     * fields. Moving this block above them would bind a null profile.
     */
    init {
        show()
    }

    /**
     * The parent is dismissed first, then the flag is raised. A showcase still on screen is closed
     * so it does not outlive the sheet.
     */
    override fun dismiss() {
        super.dismiss()
        dismissed = true
        showcase?.dismiss(false)
    }

    /**
     * Fills every view from profile and then wires the click listeners. It needs binding from
     * onCreate and isSupportChat already computed. It does nothing when profile is null.
     */
    fun bindProfile() {
        val user = profile ?: return
        val isAdmin: Boolean = SessionStore.getUser(context).isAdmin
        with(binding) {
            txtTimeZone.run {
                text = user.timezone
                visibility = if (isAdmin) View.VISIBLE else View.GONE
            }

            txtName.text = user.name

            // the support chat user is always shown as online
            val status = if (isSupportChat) true else user.online?.isStatus ?: false

            val onlineColors = context.resources.getColorStateList(
                if (status) R.color.onlinecolor else R.color.offlinecolor
            )
            ViewCompat.setBackgroundTintList(txtOnline, onlineColors)
            imgBlock.setImageResource(if (user.isActive) R.drawable.baseline_do_disturb_on_red_900_24dp else R.drawable.baseline_disabled_by_default_red_900_24dp)
            // The block icon shows for a restricted user or an inactive one, and its image is
            // chosen by isActive alone.
            imgBlock.visibility = if (user.isRestrict || !user.isActive) View.VISIBLE else View.GONE

            // A null blockedUp becomes empty, which skips parsing and leaves whatever text the
            // view already holds.
            val txtBlockTimeString = user.blockedUp ?: ""
            txtBlockTime.run {
                if (!txtBlockTimeString.isNullOrEmpty()) {
                    val blockedUp = user.blockedUp
                    // Expects a date part with year, month and day separated by slashes, then a
                    // space and a time. For example, "2/3/4 14:30:00" gives year 2, month 3, day 4
                    // and the time "14:30" from the first five characters. Input with no space,
                    // fewer than three date fields or non-numeric fields throws here.
                    val parts = blockedUp.split(" ")
                    val datePart = parts[0].split("/")
                    val year = datePart[0].toInt()
                    val month = datePart[1].toInt()
                    val day = datePart[2].toInt()
                    val prDate = CalendarDate(year, month, day);
                    // Restricted and inactive gets the fixed permanent-block message. Restricted
                    // only gets the end date and time. Any other case clears the text.
                    val text = if (user.isRestrict && !user.isActive) {
                        "بلاک دائم! دیگر دسترسی به برنامه ندارد."
                    } else if (user.isRestrict) {
                        "بلاک شده تا: ${prDate.formatDate()} ساعت ${parts[1].subSequence(0, 5)}"
                    } else {
                        ""
                    }
                    this.text = text
                }
                // The block text is shown exactly when the block icon is, so the two always appear
                // together.
                visibility = if (imgBlock.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
            // Admins also see the block count, the raw blockedUp value and, on its own line, the
            // block message, appended after any text set above. The view is then forced visible
            // even when the icon is hidden.
            if (isAdmin && user.numberOfBlock != 0) {
                txtBlockTime.run {
                    var text = text.toString()
                    if (text.isNotEmpty()) {
                        text += "\n"
                    }
                    text += "${user.numberOfBlock} بار بلاک شده ("
                    text += "${user.blockedUp}) "
                    user.blockUserMsg?.let {
                        text += "\n($it)"
                    }
                    this.text = text
                    visibility = View.VISIBLE
                }
            }

            imgPin.visibility = if (user.hasViewSub()) View.VISIBLE else View.GONE

            imgVIP.visibility = if (user.isVIP) View.VISIBLE else View.GONE

            txtAbout.text = user.about
            val callColors = context.resources.getColorStateList(
                if (user.isCallAvailable) R.color.call_red else R.color.call_gray
            )
            ViewCompat.setBackgroundTintList(btnCall, callColors)

            imgGift.visibility = if (isSupportChat) View.GONE else View.VISIBLE

            txtVersion.text = user.appVersion ?: ""
            txtVersion.visibility = if (isAdmin) View.VISIBLE else View.GONE

            txtDeleteCount.text = user.numberOfDelete.toString()
            // The delete date is shown only when the delete count is positive and deletedAt is
            // non-null. Otherwise txtDeletedAt keeps its existing visibility.
            if (user.numberOfDelete > 0) {
                txtDeleteCount.visibility = View.VISIBLE

                user.deletedAt?.let {
                    txtDeletedAt.text = DateUtils.formatDate(txtDeletedAt.context, it)
                    txtDeletedAt.visibility = View.VISIBLE
                }
            } else {
                txtDeleteCount.visibility = View.GONE

            }
            txtLikeCount.text = user.likedCount.toString()
            if (user.likedCount > 0) {
                txtLikeCount.visibility = View.VISIBLE
            } else {
                txtLikeCount.visibility = View.GONE

            }

            likeButton.setChecked(user.isLiked)
            // The like toggle first reflects user.isLiked. The listener gets the binding, code 1
            // and this popup.
            likeButton.setOnClickListener(StoryActionClickListener(binding, 1, this@UserProfilePopup))

            with(txtAge) {
                // A missing age uses INVISIBLE, not GONE, so the view keeps its space in the
                // layout. Support chat hides a known age with GONE.
                if (user.age !== null) {
                    text = "${user.age.toInt()} ${this@UserProfilePopup.context.getString(R.string.year)}"
                    visibility = if (isSupportChat) View.GONE else View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }
            txtAbout.run {
                text = user.about
                // A zero-width non-joiner on its own counts as an empty about text.
                visibility =
                    if (user.about.isNullOrEmpty() || user.about == "\u200c") View.GONE else View.VISIBLE
            }
            txtCity.run {
                if (user.city !== null) {
                    // This writes the shortened country name back into the user object, so the
                    // change persists beyond this view.
                    user.city =
                        user.city.replace("جمهوری اسلامی ایران", "ایران")
                    text = AppHelper.chooseDisplayName(
                        user.country,
                        user.city
                    )
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }

            imgGoogle.run {
                // The flag==1 marker is shown only to admins.
                visibility = if (user.flag == 1 && isAdmin) View.VISIBLE else View.GONE
            }
            imgMenu.run {
                visibility = if (isAdmin) View.VISIBLE else View.GONE
                setOnClickListener(PopupMenuClickListener(this@UserProfilePopup, 0))
            }
            imgProfile.visibility = if (isAdmin) View.VISIBLE else View.GONE
            imgPayment.visibility = if (isAdmin) View.VISIBLE else View.GONE
            imgUserMessage.visibility = if (isAdmin) View.VISIBLE else View.GONE

            // The golden image is only ever set, never reset, so a rebind keeps whatever image the
            // view already holds for other users.
            if (user.isGoldenStar) {
                imgVerified.setImageResource(R.drawable.golden)
            }

            imgHasBuy.visibility = if (user.hasBuy && isAdmin) View.VISIBLE else View.GONE

            val userAvatar = user.getAvatar(Users.AvatarSize.Default)
            var isLoaded = false

            // With no default-size avatar and a known gender, a gender icon is used. "male" or its
            // Persian form picks the male icon, and any other value picks the female icon. A
            // failed load is ignored but still counts as loaded. With no avatar and a null gender,
            // nothing is loaded.
            if (userAvatar == null && user.gender !== null) {
                try {
                    val drawable = if (user.gender == "male" || user.gender == "آقا") {
                        R.drawable.ic_male
                    } else {
                        R.drawable.ic_female
                    }
                    ImageLoader.loadAvatar(
                        drawable,
                        imgAvatar,
                        AppHelper.dpToPx(context, 16)
                    )
                } catch (ignored: Exception) {
                }

                isLoaded = true
            }
            // This runs only when the gender icon was not used. It passes the profile field rather
            // than the local user, and both refer to the same object here.
            if (!isLoaded && user.getAvatar(Users.AvatarSize.Default) != null) {
                ImageLoader.loadAvatar(profile, imgAvatar, AppHelper.dpToPx(context, 16))
                isLoaded = true
            }
            txtDistance.run {
                // Distance is shown only when present, and is hidden again when a rebind finds it
                // null.
                user.distance?.let {
                    visibility = View.VISIBLE
                    text = user.distance
                } ?: run {
                    visibility = View.GONE
                }
            }
            // Each listener below receives this popup, and some also receive a numeric code. What
            // a click does is decided in those listener classes.
            with(btnCall) {
                setOnClickListener(CallClickListener(this@UserProfilePopup))
            }
            with(txtDistance) {
                setOnClickListener(
                    MapClickListener(
                        isAdmin,
                        this@UserProfilePopup
                    )
                )
            }
            with(imgGift) {
                setOnClickListener(GiftPopupClickListener(this@UserProfilePopup))
            }
            with(btnChat) {
                setOnClickListener(app.ui.listener.SwitchClickListener(this@UserProfilePopup, 2))
            }
            with(imgUserMessage) {
                setOnClickListener(UserChatClickListener(this@UserProfilePopup, 2))
            }
            with(imgUserVip) {
                setOnClickListener(ReportClickListener(this@UserProfilePopup, 3))
            }
            with(imgUserChats) {
                setOnClickListener(ViewClickListener(this@UserProfilePopup, 5))
            }
            with(imgProfile) {
                setOnClickListener(SwitchClickListener(this@UserProfilePopup, 4))
            }
            with(imgPayment) {
                setOnClickListener(OpenPaymentClickListener(this@UserProfilePopup))
            }

            with(imgAvatar) {
                setOnClickListener(adminpayment.ActionClickListener(this@UserProfilePopup, 2))
            }
        }

        // A new adapter is built on every bind and attached to a horizontal list.
        docAdapter = ItemAdapter(
            DocViewHolderFactory,
            DocumentItemBinder(this@UserProfilePopup)
        )

        with(binding.recyclerView) {
            this.adapter = docAdapter
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * The profile goes to ChatActivity under the "Profile" extra. The host activity is then
     * finished unless its class name contains "MainActivity", and the sheet is dismissed last.
     */
    fun openChat() {
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("Profile", profile)
        context.startActivity(intent)
        val activity = hostContext as Activity
        if (!activity.javaClass.name.contains("MainActivity")) {
            activity.finish()
        }
        dismiss()
    }

    /**
     * Builds the binding from the inflated layout, sizes and expands the sheet, secures the window
     * for non-admins, binds the profile and reports the view to the server. It runs during the
     * first show() from init.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.view_user_popup, null, false)

        // looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireView(id: Int): T {
            val found: View? = ViewBindings.findChildViewById<View>(view, id)
            @Suppress("UNCHECKED_CAST")
            return found as T? ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        val btnCall = requireView<ImageView>(R.id.btnCall)
        val btnChat = requireView<Button>(R.id.btnChat)
        // Views that are looked up but not kept must still exist in the layout. A missing one
        // throws from requireView with its resource name.
        requireView<ConstraintLayout>(R.id.constraintLayout3)
        requireView<ConstraintLayout>(R.id.constraintLayout4)
        requireView<DotProgressBar>(R.id.dotProgressBar)
        val galleryRecyclerView = requireView<ViewPager2>(R.id.galleryRecyclerView)
        requireView<ConstraintLayout>(R.id.header)
        val imgAvatar = requireView<ImageView>(R.id.imgAvatar)
        requireView<ImageView>(R.id.imgBack)
        val imgBlock = requireView<ImageView>(R.id.imgBlock)
        requireView<ImageView>(R.id.imgGender)
        val imgGift = requireView<ImageView>(R.id.imgGift)
        val imgGoogle = requireView<ImageView>(R.id.imgGoogle)
        val imgHasBuy = requireView<ImageView>(R.id.imgHasBuy)
        val imgLeft = requireView<ImageView>(R.id.imgLeft)
        val imgMenu = requireView<ImageView>(R.id.imgMenu)
        val imgPayment = requireView<ImageView>(R.id.imgPayment)
        val imgPin = requireView<ImageView>(R.id.imgPin)
        val imgProfile = requireView<ImageView>(R.id.imgProfile)
        val imgRight = requireView<ImageView>(R.id.imgRight)
        val imgUserChats = requireView<ImageView>(R.id.imgUserChats)
        val imgUserMessage = requireView<ImageView>(R.id.imgUserMessage)
        val imgUserVip = requireView<ImageView>(R.id.imgUserVip)
        val imgVIP = requireView<ImageView>(R.id.imgVIP)
        val imgVerified = requireView<ImageView>(R.id.imgVerified)
        requireView<CircleIndicator2>(R.id.indicator)
        val likeButton = requireView<ExpressView>(R.id.likeButton)
        val recyclerView = requireView<RecyclerView>(R.id.recyclerView)
        val txtAbout = requireView<TextView>(R.id.txtAbout)
        val txtAge = requireView<TextView>(R.id.txtAge)
        val txtBlockTime = requireView<TextView>(R.id.txtBlockTime)
        val txtCity = requireView<TextView>(R.id.txtCity)
        requireView<TextView>(R.id.txtCommentGift)
        val txtDeleteCount = requireView<TextView>(R.id.txtDeleteCount)
        val txtDeletedAt = requireView<TextView>(R.id.txtDeletedAt)
        val txtDistance = requireView<TextView>(R.id.txtDistance)
        val txtLikeCount = requireView<TextView>(R.id.txtLikeCount)
        val txtName = requireView<TextView>(R.id.txtName)
        val txtOnline = requireView<TextView>(R.id.txtOnline)
        val txtTimeZone = requireView<TextView>(R.id.txtTimeZone)
        val txtVersion = requireView<TextView>(R.id.txtVersion)

        // The argument order must match ProfileBinding's constructor parameters. The layout root
        // must be a CardView or this cast throws.
        binding = ProfileBinding(
            view as CardView, btnCall, btnChat, galleryRecyclerView, imgAvatar, imgBlock,
            imgGift, imgGoogle, imgHasBuy, imgLeft, imgMenu, imgPayment, imgPin, imgProfile,
            imgRight, imgUserChats, imgUserMessage, imgUserVip, imgVIP, imgVerified, likeButton,
            recyclerView, txtAbout, txtAge, txtBlockTime, txtCity, txtDeleteCount, txtDeletedAt,
            txtDistance, txtLikeCount, txtName, txtOnline, txtTimeZone, txtVersion
        )
        setContentView(binding.root)
        // The card is set to the full display width and to wrap its height. A peek height equal to
        // the screen height, together with STATE_EXPANDED, makes the sheet open fully rather than
        // part way.
        with(binding.root) {
            val parent = this
            val display = DisplayMetrics()
            window!!.windowManager.defaultDisplay.getMetrics(display)
            val dWidth = display.widthPixels

            val params = parent.layoutParams
            params.width = dWidth
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            parent.layoutParams = params

            behavior.peekHeight = resources.displayMetrics.heightPixels
            parent.requestLayout()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The sheet container's background is cleared so that only the card's own background is
        // drawn.
        val view2 = findViewById<View>(R.id.design_bottom_sheet)
        view2!!.setBackgroundResource(android.R.color.transparent)

        // FLAG_SECURE stops screenshots and screen recording of this window for everyone except
        // admins.
        if (!SessionStore.getUser(context).isAdmin) {
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        profile = profile
        // This must run before bindProfile, which reads isSupportChat.
        isSupportChat = profile?.id == myApplication.getSettingString("support_chat_user_id")
        bindProfile()

        val apiInterface: ApiCalls = ApiClient.getService(context)
        // Reports that this profile was viewed. The reply is handled by ProfileResponseCallback,
        // which gets this popup.
        apiInterface.profileUserView(profile?.id).enqueue(ProfileResponseCallback(this))
    }

    /**
     * Shows the gift hint at most once. The flag is saved when the showcase is dismissed in any
     * way. If showing throws, the error is swallowed, showcase stays unchanged and the flag stays
     * unset, so it can try again next time.
     */
    fun showGiftShowcase() {
        if (SessionStore.getBoolean("tapraget_profile_popup_once_opened_for_gift")) {
            return
        }

        val font = ResourcesCompat.getFont(context, R.font.iranyekanmobile)

        val target: TapTarget = TapTarget.forView(
            binding.imgGift,
            context.getString(R.string.showcase_gift_to_user),
            context.getString(R.string.showcase_send_gift_coin_to_user)
        )

        // The target gets id 1, can be cancelled by tapping outside, and uses the app font for
        // both texts.
        target.id(1)
        target.outerCircleColor(R.color.colorPrimary)
        target.cancelable(true)
        target.dimColorInt(0x55000000.toInt())
        target.textTypeface(font)
        target.descriptionTypeface(font)
        target.drawShadow(false)

        try {
            showcase = TapTargetView.showFor(
                this,
                target,
                object : TapTargetView.Listener() {
                    override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
                        SessionStore.putBoolean(
                            context,
                            "tapraget_profile_popup_once_opened_for_gift", true
                        )
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * Explains that the feature is VIP-only. The action callback opens showVipDialog.
     */
    fun showSubscribeDialog() {
        AppHelper.showSimpleDialog(
            context,
            context.getString(R.string.subscribe),
            context.getString(R.string.ok),
            context.getString(R.string.specialVIP),
            "این قابلیت فقط برای کاربران VIP مجاز است، اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید.\ufe0f",
            { showVipDialog() },
            0
        )
    }

    /**
     * A separate sheet lists the subscription plans. It is shown at once, and the list fills in
     * later when the plan request answers.
     */
    fun showVipDialog() {
        val dialog = BottomSheetDialog(context)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setContentView(R.layout.view_bottomsheet_dialog_vip)

        val btnOk = dialog.findViewById<Button>(R.id.btnOk)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet!!.setBackgroundResource(android.R.color.transparent)

        // The OK button's listener receives this popup, code 2 and the VIP dialog itself.
        btnOk!!.setOnClickListener(ActionClickListener(this, 2, dialog))

        loadSubscriptionPlans(recyclerView!!)

        dialog.show();
    }


    /**
     * Requests "subscription" packages and puts them into the given list. A failed request leaves
     * the list empty, with no message shown.
     */
    fun loadSubscriptionPlans(recyclerView: RecyclerView) {
        // store flags for the myket build
        ApiClient.getService(context).StorePackage(
            "subscription",
            if ("myket" == "cafe") "true" else null,
            if ("myket" == "myket") "true" else null,
            if ("myket" == "google") "true" else null,
            null,
            "new"
        ).enqueue(object : Callback<PackageResponse> {
            override fun onResponse(
                call: Call<PackageResponse>,
                response: Response<PackageResponse>
            ) {
                // The layout manager is set before the body check, so an empty response still
                // leaves the list with a layout manager.
                recyclerView.setLayoutManager(
                    LinearLayoutManager(
                        hostContext,
                        RecyclerView.VERTICAL,
                        false
                    )
                )
                // A response with a null body or a null regular list shows no plans.
                val subPackages = response.body()?.regular ?: return
                // Sorts the response's own list in place, ascending by subscribeType.
                Collections.sort(subPackages, SubscriptionOrderComparator())
                val adapter = SubscriptionAdapter().also { subscriptionAdapter ->
                    subscriptionAdapter.packages = subPackages
                }
                // the host context must be an Activity
                (hostContext as Activity).layoutInflater
                // The adapter is also stored in the popup's field before it is attached to the
                // list.
                subscriptionAdapter = adapter
                recyclerView.adapter = adapter
            }

            override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
            }
        })
    }

    /**
     * compareValues orders a null subscribeType before any non-null value, so a null sorts first
     * rather than throwing.
     */
    class SubscriptionOrderComparator : Comparator<PackageResponse.Package> {
        override fun compare(o1: PackageResponse.Package, o2: PackageResponse.Package): Int {
            return compareValues(o1.subscribeType, o2.subscribeType)
        }
    }

}
