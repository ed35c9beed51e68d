/*
 * Shows a paged list of the people who visited the user's profile, and lets the user clear it.
 * onCreateView looks up the views by hand. onViewCreated builds the ItemAdapter and its
 * row-binding lambda. onResume resets page to 1 and calls loadVisits. loadVisits fetches one page
 * through Retrofit: page 1 replaces the adapter's items, and later pages, asked for by the scroll
 * listener, are appended. For viewers who are neither VIP nor admin, each row shows a blurred name
 * and a lock, and taps open the subscribe dialog instead of the profile popup.
 */
package app.visitor

import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import db.DateUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.chat.ui.BaseFragment
import app.main.dialog.ShopNavigator
import app.profile3.UserProfilePopup
import app.ui.holder.RoomClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.ViewClickListener
import com.bs.doostino.app.model.ProfileVisitResponse
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.viewholder.user.UserVisitViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.std.ichat.app.R
import databinding.ActivityViewerBinding
import app.databinding.ProgressIncludeBinding
import databinding.ViewUserListRowBinding
import app.imageload.ImageLoader
import listeners.RefreshListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.bottomsheet.ScrollListener
import app.bottomsheet.hide
import app.bottomsheet.show

class VisitorListFragment : BaseFragment() {

    /**
     * One-based page to request next. The value NO_OFFSET + 1, which is 1, marks the first page,
     * and the response handler treats that page as a full replace.
     */
    var page = NO_OFFSET + 1

    /**
     * Assigned in onViewCreated. That runs before onResume, so loadVisits and VisitClearCallback
     * always find it set.
     */
    lateinit var adapter: ItemAdapter<ProfileVisitResponse.Visit, UserVisitViewHolder>

    lateinit var binding: ActivityViewerBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each child the layout needs is found here. A missing one throws NullPointerException
        // with its resource name.
        val rootView = layoutInflater.inflate(R.layout.activity_viewer, null, false)
        val i = R.id.adLayout
        // The result is thrown away: this only checks that adLayout exists.
        rootView.findViewById<LinearLayout?>(i) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
        val i2 = R.id.empty
        val findChildViewById2 = rootView.findViewById<LottieAnimationView?>(i2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i2)))
        val i3 = R.id.floatClear
        val findChildViewById3 = rootView.findViewById<FloatingActionButton?>(i3) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i3)))
        val i4 = R.id.moreProgress
        val it = rootView.findViewById<View?>(i4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i4)))
        val progressIncludeBinding = ProgressIncludeBinding.bind(it)
        val i5 = R.id.recyclerView
        val findChildViewById4 = rootView.findViewById<RecyclerView?>(i5) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i5)))
        val i6 = R.id.refreshLayout
        val findChildViewById5 = rootView.findViewById<SwipeRefreshLayout?>(i6) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i6)))
        val i7 = R.id.txtInfo
        rootView.findViewById<TextView?>(i7) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i7)))
        // adLayout and txtInfo are checked above but not kept in the binding.
        binding = ActivityViewerBinding((rootView as ConstraintLayout), findChildViewById2, findChildViewById3, progressIncludeBinding, findChildViewById4, findChildViewById5)

        return inflateBaseLayout(binding)
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts again from page 1. That way the response replaces the list instead
        // of appending to what was already shown.
        page = NO_OFFSET + 1
        loadVisits()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))

        // The bind lambda runs for each row and position. It fills in the visitor's details and
        // then applies the VIP/admin gating.
        adapter = ItemAdapter<ProfileVisitResponse.Visit, UserVisitViewHolder>(
            VisitViewHolderFactory, { holder, position, visit ->
                val binding = ViewUserListRowBinding.bind(holder.itemView)

                val visitor = visit.visitor
                val user = visitor
                val name = visitor.name
                binding.txtName.text = name
                // The visit date is formatted with the application context, not the row's context.
                val format = DateUtils.formatDate(myApplication.appContext, visit.visitDate)
                binding.txtVisitDate.text = format


                val online = visitor.online.isStatus
                binding.onlineIndicator.visibility = if (online) View.VISIBLE else View.GONE
                binding.secondaryView.visibility = View.GONE
                binding.imgVip.visibility = if (visitor.isVIP) View.VISIBLE else View.GONE


                val imgAvatar = binding.imgAvatar
                // Clears the old avatar first so a recycled row does not show the previous visitor
                // while the new image loads.
                imgAvatar.setImageDrawable(null)


                val verified = visitor.isVerified
                // The badge shows when the visitor is verified or has a golden star. If both are
                // true, the golden drawable wins.
                binding.imgVerified.visibility =
                    if (verified || visitor.isGoldenStar) View.VISIBLE else View.GONE
                if (visitor.isGoldenStar){
                    binding.imgVerified.setImageResource(R.drawable.golden)
                } else {
                    binding.imgVerified.setImageResource(R.drawable.baseline_verified_green_700_24dp)
                }


                // The gate depends on the logged-in viewer's session, not on the visitor. blur is
                // true when the viewer is VIP or admin, and then the lock is hidden.
                val isMe = SessionStore.get(binding.txtName.context).isVIP
                val admin = SessionStore.get(binding.txtName.context).isAdmin

                val blur = isMe || admin
                binding.lockView.visibility = if (blur) View.GONE else View.VISIBLE


                // Example: a viewer who is neither VIP nor admin gives blur = false. The lock is
                // shown and the name is blurred with radius 24.
                if (!blur) {

                    with(binding.txtName) {
                        // A software layer is needed for BlurMaskFilter, which
                        // hardware-accelerated drawing does not apply.
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        paint.maskFilter = BlurMaskFilter(24F, BlurMaskFilter.Blur.NORMAL)
                    }
                    // With no avatar, a placeholder is picked by gender. Only "male" gets ic_male;
                    // any other value, null included, gets ic_female. Otherwise the user object
                    // itself is passed to loadAvatar.
                    val res =
                        if (user.avatar == null) if (user.gender == "male") R.drawable.ic_male else R.drawable.ic_female else user

                    // The 50 dp size is converted to pixels for this device.
                    ImageLoader.loadAvatar(res, imgAvatar, AppHelper.dpToPx(imgAvatar.context, 50))
                } else {
                    AppHelper.loadAvatar(imgAvatar, user, null)
                    binding.txtName.run {

                        // Removes any blur left on a recycled row, and invalidate redraws the
                        // name. The software layer type set earlier stays in place.
                        paint.maskFilter = null
                        invalidate()
                    }
                }

                // The session is read again at click time, so a VIP status bought after the row
                // was bound takes effect. clickedPosition indexes adapter.items to get the visitor
                // to show.
                val onItemClick: (Int) -> Unit = { clickedPosition ->
                    val vip = SessionStore.get(requireContext()).isVIP
                    val isAdmin = SessionStore.get(requireContext()).isAdmin
                    if (!vip && !isAdmin) {
                        showSubscribeDialog(this)
                    } else {
                        val context = requireContext()
                        val clickedVisitor = adapter.items[clickedPosition].visitor
                        UserProfilePopup(context, clickedVisitor)
                    }
                }
                holder.itemView.setOnClickListener(RoomClickListener(onItemClick, holder))

                // Same gate and popup as the row click, attached to the avatar view.
                val onAvatarClick: (Int) -> Unit = { clickedPosition ->
                    val vip = SessionStore.get(requireContext()).isVIP
                    val isAdmin = SessionStore.get(requireContext()).isAdmin
                    if (!vip && !isAdmin) {
                        showSubscribeDialog(this)
                    } else {
                        val context = requireContext()
                        val clickedVisitor = adapter.items[clickedPosition].visitor
                        UserProfilePopup(context, clickedVisitor)
                    }
                }

                val imgAva = holder.itemView.findViewById<View>(R.id.imgAvatar)
                // The safe call skips the listener if the row has no imgAvatar view.
                imgAva?.setOnClickListener(RoomClickListener(onAvatarClick, holder))
            }
        )
        binding.recyclerView.adapter = adapter

        // Each time the scroll listener fires, page goes up and a fetch starts. Since page is then
        // above 1, the results are appended.
        binding.recyclerView.addOnScrollListener(ScrollListener {
            page++
            loadVisits()
        })

        binding.floatClear.setOnClickListener(ViewClickListener(this, 1))
    }

    /**
     * Shows the progress view and hides the clear button, then requests the current page. The
     * Retrofit callback restores the view state when the call ends.
     */
    fun loadVisits() {
        binding.moreProgress.progressLayout.show()
        // Typed as View so the util extension runs instead of FloatingActionButton.hide()
        val floatClear: View = binding.floatClear
        // The clear button stays hidden while loading; onResponse shows it again only if there are
        // items.
        floatClear.hide()

        ApiClient.getService(requireContext())
            .profileGetVisit(page)
            .enqueue(object : Callback<ProfileVisitResponse?> {


                override fun onResponse(call: Call<ProfileVisitResponse?>, response: Response<ProfileVisitResponse?>) {
                    // The refresh spinner and progress view are stopped in both onResponse and
                    // onFailure.
                    binding.refreshLayout.isRefreshing = false
                    binding.moreProgress.progressLayout.hide()
                    // Items change only on a successful response whose body and visits list are
                    // not null. Example: page 3 takes the addItems branch, and page 1 takes
                    // setItems.
                    if (response.isSuccessful && response.body() != null && response.body()!!.visits != null) if (page == NO_OFFSET + 1) adapter.setItems(
                        response.body()!!.visits
                    )
                    else adapter.addItems(response.body()!!.visits)
                    // The empty state and the clear button are worked out again from the item
                    // count, even when the response was not used.
                    binding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    binding.floatClear.visibility = if (adapter.itemCount <= 0) View.GONE else View.VISIBLE
                    // Stores the session's visited count under "visitcount", but only when a
                    // session object exists.
                    if (SessionStore.get(myApplication.appContext) != null) SessionStore.put(
                        myApplication.appContext,
                        "visitcount",
                        SessionStore.get(myApplication.appContext).getVisitedCount()
                    )
                }

                override fun onFailure(call: Call<ProfileVisitResponse?>, t: Throwable) {
                    binding.refreshLayout.isRefreshing = false
                    binding.moreProgress.progressLayout.hide()
                    // Steps page back so the next scroll asks for the same page again. Example: if
                    // page 4 fails, page becomes 3, and the next scroll asks for 4 again. Page
                    // never goes below 1.
                    if (page > NO_OFFSET + 1) page--
                }
            })
    }

    companion object {
        /**
         * The value 0, exposed as a static field to Java.
         */
        @JvmField
        val NO_OFFSET = 0

        @JvmStatic
        fun showSubscribeDialog(fragment: VisitorListFragment) {
            AppHelper.showSimpleDialog(
                fragment.requireContext(), fragment.getString(R.string.subscribe),
                fragment.getString(R.string.ok), fragment.getString(R.string.specialVIP),
                "\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0641\u0642\u0637 \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 VIP \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u060c \u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u06af\u06cc\u0631\u06cc\u062f \u0648 \u0627\u0632 \u06a9\u0644\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u062c\u0630\u0627\u0628 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0644\u0630\u062a \u0628\u0628\u0631\u06cc\u062f.\ufe0f",
                ShopNavigator(fragment.requireActivity(), 0), 0
            )
        }
    }
}
