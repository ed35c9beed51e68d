/*
 * Lists deleted chatrooms. loadDeletedChats requests them with refreshMode and drops rooms whose
 * first member is the support user. It then replaces or extends the adapter's items and toggles
 * the clear button and empty view from the item count. The adapter is assigned in onViewCreated
 * before the first load, since the response callback uses it. refreshMode is a public var read on
 * each call, so callers can change it before reloading.
 */
package com.bs.doostino.app.activity.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.ui.holder.ChatRoomViewHolder
import com.bs.doostino.app.activity.SplashClickListener
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.DeletedChatListResponse
import com.bs.doostino.app.myApplication
import com.std.ichat.app.databinding.FragmentDeletedChatroomBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.chat.ui.BaseFragment
import app.chat.ui.BindChatRoomItem
import app.chat.ui.ChatRoomHolderFactory
import app.chat.ui.ReloadOnIncrementAction
import app.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.bottomsheet.ScrollListener
import app.bottomsheet.ViewUtils

class DeletedChatroomFragment : BaseFragment(){

    // binding

    lateinit var binding: FragmentDeletedChatroomBinding

    lateinit var adapter: ItemAdapter<ChatRoom, ChatRoomViewHolder>

    /**
     * A value of 1 makes a load replace the list through setItems; any other value appends through
     * addItems.
     */
    var refreshMode = 1

    /**
     * Read once, when the fragment is constructed; it holds the "support_chat_user_id" setting
     * used by the filter in the response.
     */
    val currentUserId = myApplication.getSettingString("support_chat_user_id")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentDeletedChatroomBinding.inflate(layoutInflater)

        return inflateBaseLayout(binding)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        adapter = ItemAdapter(ChatRoomHolderFactory, BindChatRoomItem(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.adapter = adapter

        // Attached before the first load; the reload action it wraps is given this fragment.
        binding.recyclerView.addOnScrollListener(ScrollListener(ReloadOnIncrementAction(this)))

        loadDeletedChats()

        binding.floatClear.setOnClickListener(SplashClickListener(this, 1))

    }

    fun loadDeletedChats() {

        ViewUtils.show(binding.moreProgress.progressLayout)

        ApiClient.getService(requireContext()).UserChatDeleted(refreshMode)

            .enqueue(object : Callback<DeletedChatListResponse> {

                override fun onFailure(call: Call<DeletedChatListResponse>, t: Throwable) {

                    setErrorVisible(true)

                    FirebaseCrashlytics.getInstance().recordException(t)

                }

                override fun onResponse(

                    call: Call<DeletedChatListResponse>,

                    response: Response<DeletedChatListResponse>

                ) {

                    // Requiring a non-null body here keeps the body()!! below from throwing. Any
                    // other response goes to the showError(true, ...) branch.
                    if (response.isSuccessful && response.body() != null) {

                        showError(false, response, call.request())

                        ViewUtils.hide(binding.moreProgress.progressLayout)

                        val responseFromServer = response.body()!!

                        // With a null result the list is left as it was, but the button and empty
                        // view are still updated from its current count.
                        responseFromServer.result?.let { result ->

                            // drop chatrooms whose first member is the support user
                            val iterator = result.iterator()

                            while (iterator.hasNext()) {

                                val chatroom = iterator.next()

                                if (chatroom.members.isNotEmpty()){

                                    if (chatroom.members[0].get_id().equals(currentUserId)){

                                        iterator.remove()

                                    }

                                }

                            }

                            if (refreshMode == 1)

                                adapter.setItems(result)

                            else

                                adapter.addItems(result)

                        }

                        // Computed after the update, so both views reflect the final count: with 0
                        // items the button is hidden and the empty view is shown.
                        binding.floatClear.visibility =

                            if (adapter.itemCount > 0) View.VISIBLE else View.GONE

                        binding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE

                    } else

                        showError(true, response, call.request())

                }

            })

    }

}
