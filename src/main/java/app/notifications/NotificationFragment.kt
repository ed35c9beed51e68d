/*
 * Shows notifications in a paged, pull-to-refresh list fetched through ApiClient. onCreateView
 * inflates the layout and builds the view binding by hand, while onViewCreated builds the adapter,
 * wires the refresh, scroll and clear-button listeners, and starts the first load.
 * loadNotifications requests the current page asynchronously and either replaces or extends the
 * list. It then shows the empty animation or the clear button based on the adapter's count. Both
 * binding and adapter are lateinit, so loadNotifications must not run before onViewCreated has
 * assigned them.
 */
package app.notifications

import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.UserNotifsResponse
import com.github.mmin18.widget.RealtimeBlurView
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.std.ichat.app.R
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.bottomsheet.ViewUtils
import app.callbacks2.AdminChatCallback
import app.chat.ui.BaseFragment
import app.chat.ui.ClickDispatcher
import app.main.dialog.ShopNavigator
import app.databinding.FragmentNotifBinding
import app.databinding.ProgressIncludeBinding
import app.imageload.ImageLoader
import app.ui.holders2.DefaultViewHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationFragment : BaseFragment() {
    companion object { const val INITIAL_PAGE = 0 }

    /**
     * Assigned in onViewCreated and read by the response callbacks of loadNotifications.
     */
    lateinit var adapter: ItemAdapter<UserNotifsResponse.Notif, DefaultViewHolder>
    lateinit var binding: FragmentNotifBinding
    /**
     * Page number sent to UserNotif: 1 replaces the list and any other value appends, so after two
     * scroll events page is 3 and that response is appended.
     */
    var page = 1

    fun loadNotifications() {
        ViewUtils.show(binding.moreProgress.progressLayout)
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so they may update views directly.
        ApiClient.getService(requireActivity()).UserNotif(page).enqueue(object : Callback<UserNotifsResponse?> {
            override fun onResponse(call: Call<UserNotifsResponse?>, response: Response<UserNotifsResponse?>) {
                // Both outcomes stop the refresh spinner and hide the progress row, so neither
                // stays visible after an error or an empty reply.
                binding.refreshLayout.setRefreshing(false)
                ViewUtils.hide(binding.moreProgress.progressLayout)
                val body = response.body()
                // A null body, such as from a non-2xx response, or null notifs leaves the list
                // untouched, but the visibility updates below still run.
                if (body?.notifs != null) {
                    if (page == 1) adapter.setItems(body.notifs) else adapter.addItems(body.notifs)
                }
                // Visibility follows the adapter's current count, not this response: if an
                // appended page fails to parse, earlier rows keep the empty view hidden.
                binding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                binding.floatClear.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<UserNotifsResponse?>, t: Throwable) {
                binding.refreshLayout.setRefreshing(false)
                ViewUtils.hide(binding.moreProgress.progressLayout)
                // On failure the clear button keeps whatever visibility it had before.
                binding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        })
    }

    fun showVipDialog() {
        AppHelper.showSimpleDialog(
            context,
            getString(R.string.subscribe),
            getString(R.string.ok),
            getString(R.string.specialVIP),
            "این قابلیت فقط برای کاربران VIP مجاز است، اشتراک بگیرید و از کلی امکانات جذاب در برنامه لذت ببرید.️",
            ShopNavigator(requireActivity(), 0),
            0
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and not attached; the container argument is not used.
        val inflate = layoutInflater.inflate(R.layout.fragment_notification, null, false)
        // Tracks the view currently being looked up, so if empty is found but floatClear is not,
        // the exception below names floatClear.
        var id = R.id.empty
        val empty = ViewBindings.findChildViewById<View>(inflate, R.id.empty) as LottieAnimationView?
        if (empty != null) {
            id = R.id.floatClear
            val floatClear = ViewBindings.findChildViewById<View>(inflate, R.id.floatClear) as FloatingActionButton?
            if (floatClear != null) {
                id = R.id.moreProgress
                val moreProgress = ViewBindings.findChildViewById<View>(inflate, R.id.moreProgress)
                if (moreProgress != null) {
                    // The included progress layout gets its own binding, reached later as
                    // binding.moreProgress.progressLayout.
                    val progressBinding = ProgressIncludeBinding.bind(moreProgress)
                    id = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(inflate, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.refreshLayout
                        val refreshLayout = ViewBindings.findChildViewById<View>(inflate, R.id.refreshLayout) as SwipeRefreshLayout?
                        if (refreshLayout != null) {
                            // Assumes the layout's top-level view is a ConstraintLayout; any other
                            // type would throw ClassCastException here.
                            val root = inflate as ConstraintLayout
                            binding = FragmentNotifBinding(
                                root, empty, floatClear, progressBinding, recyclerView, refreshLayout
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener(AdminChatCallback(this, 5))

        // Binder lambda labelled bind: return@bind ends a successful bind, and falling through to
        // the throw means a row view is missing.
        adapter = ItemAdapter(NotifRowFactory, bind@{
                viewHolder: DefaultViewHolder,
                integer: Int,
                item: UserNotifsResponse.Notif ->
            val user = item.body?.user

            val itemView = viewHolder.itemView
            var id = R.id.blurview
            val blurview = ViewBindings.findChildViewById<View>(itemView, R.id.blurview) as RealtimeBlurView?
            if (blurview != null) {
                id = R.id.imgAvatar
                val avatar = ViewBindings.findChildViewById<View>(itemView, R.id.imgAvatar) as ImageView?
                if (avatar != null) {
                    id = R.id.linearLayout
                    // linearLayout is only checked for presence and is not used afterwards.
                    if ((ViewBindings.findChildViewById<View>(itemView, R.id.linearLayout) as LinearLayout?) != null) {
                        val root = itemView as ConstraintLayout
                        id = R.id.txtDate
                        val txtDate = ViewBindings.findChildViewById<View>(itemView, R.id.txtDate) as TextView?
                        if (txtDate != null) {
                            id = R.id.txtTitle
                            val name = ViewBindings.findChildViewById<View>(itemView, R.id.txtTitle) as TextView?
                            if (name != null) {
                                // VIP status is read from SessionStore on every bind, using the
                                // row's context.
                                val isVIP = SessionStore.get(name.context).isVIP()
                                // Name fallback: the user's name, else the body's message, else a
                                // fixed placeholder string when the body or its message is null.
                                name.text = if(user==null || user.name==null) item.body?.let {
                                    it.message ?: "کاربر حذف شده"
                                }?: "کاربر حذف شده" else user.name
                                txtDate.text = item.title + " - " + db.DateUtils.formatDate(txtDate.context, item.regDate)

                                // blur the sender for non-VIP users
                                if (!isVIP && (item.body?.type.equals("profileLike", false) || item.body?.type.equals("profileView", false))) {
                                    // A software layer is used so the mask filter is applied when
                                    // the text is drawn.
                                    name.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                                    // Blur radius of 24 pixels with normal blur style.
                                    val filter = BlurMaskFilter(24f, BlurMaskFilter.Blur.NORMAL)
                                    name.getPaint().setMaskFilter(filter)

                                    blurview.visibility = View.VISIBLE
                                    ImageLoader.loadAvatar(
                                        if (user?.avatar == null) {
                                            if (user?.gender == "male") R.drawable.ic_male else R.drawable.ic_female
                                        } else user,
                                        avatar,
                                        AppHelper.dpToPx(avatar.context, 50)
                                    )
                                } else {
                                    // Rows are recycled, so a holder blurred for an earlier item
                                    // must have the overlay hidden and the mask filter cleared
                                    // here.
                                    blurview.visibility = View.GONE
                                    name.paint.setMaskFilter(null)
                                    name.invalidate()
                                    if (user != null) ViewUtils.loadAvatar(avatar, user)
                                    else ImageLoader.loadAvatar(R.drawable.ic_female, avatar, AppHelper.dpToPx(avatar.context, 50))
                                }

                                // The listener is set on every bind, replacing the one from the
                                // holder's previous item.
                                itemView.setOnClickListener(ClickDispatcher(NotifClickAction(this), 1, viewHolder))
                                return@bind
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        })
        binding.recyclerView.setAdapter(adapter)
        // ScrollListener decides when to fire; each firing advances page before requesting it.
        binding.recyclerView.addOnScrollListener(ScrollListener {
            page++
            loadNotifications()
        })
        // Orientation 1 is vertical, not reversed.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity(), 1, false))
        // First load uses page 1 and runs after the adapter is assigned, so its callbacks find it
        // initialized.
        loadNotifications()
        binding.floatClear.setOnClickListener(SwitchClickListener(this, 0))
    }
}
