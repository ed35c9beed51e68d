/*
 * Shows a paged list of chat rooms fetched from the API, with pull-to-refresh, swipe handling and
 * an empty-state animation. onCreateView builds the binding by hand, then onViewCreated registers
 * on EventBus, wires the adapter, layout manager and swipe helper, and loads the first request.
 * loadChatList either replaces or extends the adapter's items depending on pageNumber, and a
 * PrivateChatRefreshEvent resets to page 1 and reloads.
 */
package com.bs.doostino.app.activity.privatechats

import app.privatechat.actions.ChatRoomHolderFactory
import app.privatechat.actions.RoomBinder
import app.adapter.ItemAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import app.chat.ui.BaseFragment
import butterknife.ButterKnife
import app.callbacks2.CallbackAdapter2
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.event.PrivateChatRefreshEvent
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import com.std.ichat.app.R
import app.databinding.ProgressIncludeBinding
import app.databinding.UserPrivateChatBinding
import dialogs.NegativeDialogCallback
import app.ui.holder.ChatRoomViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.imageload.ItemTouchSwipeHelper
import app.bottomsheet.ViewUtils

@Suppress("DEPRECATION")
class UserPrivateChatFragment : BaseFragment() {
    lateinit var adapter: ItemAdapter<ChatRoom, ChatRoomViewHolder>
    lateinit var binding: UserPrivateChatBinding
    /**
     * Page requested by loadChatList; 1 means the response replaces the list, and any other value
     * appends to it.
     */
    var pageNumber: Int = 1

    @SuppressLint("unused")
    @Subscribe
    fun PrivateChatRefreshEvent(event: PrivateChatRefreshEvent?) {
        pageNumber = 1
        adapter.clearItems()
        loadChatList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, where the isRegistered guard prevents a
        // second registration when the view is recreated while this fragment still lives.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        ButterKnife.bind(this, view)

        //region refreshLayout
        binding.refreshLayout.setOnRefreshListener(CallbackAdapter2(this, 5))
        //endregion
        //region recyclerView
        adapter = ItemAdapter(ChatRoomHolderFactory, RoomBinder(this))
        binding.recyclerView.adapter = adapter
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = layoutManager
        // The adapter was just created, so the empty animation starts visible until the first
        // response arrives.
        binding.empty.visibility = if (adapter.items.size == 0) (View.VISIBLE) else (View.GONE)
        val itemTouchHelper = ItemTouchHelper(ItemTouchSwipeHelper(requireActivity(), NegativeDialogCallback(this, 4)))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        //endregion

        loadChatList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadChatList() {
        // This progress indicator is hidden only in the successful branch of onResponse.
        ViewUtils.show(binding.moreProgress.progressLayout)
        ApiClient.getService(requireActivity()).ChatList(pageNumber).enqueue(object : Callback<ChatListResponse?> {
            override fun onResponse(call: Call<ChatListResponse?>, response: Response<ChatListResponse?>) {
                if (response.isSuccessful && response.body() != null) {
                    showError(false, response, call.request())
                    binding.refreshLayout.isRefreshing = false
                    binding.moreProgress.progressLayout.visibility = View.GONE
                    val list = response.body() !!.requests
                    if (list != null) {
                        // For example, pageNumber 1 swaps the whole list for the response, while
                        // pageNumber 2 keeps the existing rooms and adds the new ones after them.
                        if (pageNumber == 1 && response.body() != null) {
                            adapter.setItems(list)
                        } else if (response.body() != null) {
                            adapter.items.addAll(list)
                            // Items were added straight to the backing list, so the adapter is
                            // told to redraw.
                            adapter.refresh()
                        }
                    }
                    binding.empty.visibility = if (adapter.items.size == 0) (View.VISIBLE) else (View.GONE)
                } else {
                    // Reached on an unsuccessful status or an empty body; the base class's
                    // showError receives the response and request.
                    showError(true, response, call.request())
                }
            }

            override fun onFailure(call: Call<ChatListResponse?>, t: Throwable) {
                setErrorVisible(true)
                // A network or conversion failure is shown through setErrorVisible and reported to
                // Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the binding's views are pulled out below by id.
        val rootView = layoutInflater.inflate(R.layout.activity_user_private_message, null, false)

        // Holds the id of the next view to look up, so when a lookup fails it names the first
        // missing view.
        @SuppressLint("NonConstantResourceId") var missingId: Int = R.id.empty
        val empty: LottieAnimationView? = rootView.findViewById(R.id.empty)
        if (empty != null) {
            missingId = R.id.moreProgress
            val bindingmoreProgress: View? = rootView.findViewById(R.id.moreProgress)
            if (bindingmoreProgress != null) {
                val moreProgress = ProgressIncludeBinding.bind(bindingmoreProgress)
                missingId = R.id.recyclerView
                val recyclerView: RecyclerView? = rootView.findViewById(R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.refreshLayout
                    val refreshLayout: SwipeRefreshLayout? = rootView.findViewById(R.id.refreshLayout)
                    if (refreshLayout != null) {
                        missingId = R.id.txtInfo
                        if (rootView.findViewById<TextView>(R.id.txtInfo) != null) {
                            // The layout's root must be a ConstraintLayout for this cast to
                            // succeed.
                            binding = UserPrivateChatBinding(rootView as ConstraintLayout, empty, moreProgress, recyclerView, refreshLayout)
                            // The view handed back is the one returned by inflateBaseLayout, not
                            // rootView itself.
                            return inflateBaseLayout(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a missing recyclerView, for example, gives a
        // message ending in its resource name.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    companion object {
        const val INITIAL_OFFSET: Int = 0
    }
}
