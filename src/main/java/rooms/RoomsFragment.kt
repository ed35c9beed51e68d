/*
 * Shows the paged list of public group rooms and lets the user join one. onViewCreated builds the
 * adapter and the scroll listener. loadRooms then fetches page `page`, and the scroll listener
 * moves to the next page unless a request is running or an empty page has marked the end. Page 1
 * replaces the list and later pages append to it. joinRoom asks the server to join, posts
 * ChatRoomRefresh on the event bus and opens ChatActivity with the room.
 */
package rooms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ItemAdapter
import app.api.ApiClient
import app.bottomsheet.ScrollListener
import app.chat.ui.BaseFragment
import app.ui.holder.ChatRoomViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.GroupListResponse
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tab 0 of the main screen: the public group rooms, 30 a page. Tapping one joins it and opens its
 * chat; the chat list is refreshed so the group shows there too.
 */
class RoomsFragment : BaseFragment() {
    lateinit var adapter: ItemAdapter<ChatRoom, ChatRoomViewHolder>
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: TextView
    /**
     * Next page to request; page 1 replaces the list instead of extending it, and the retry button
     * reloads this same page.
     */
    var page = 1
    /** Set when a page comes back empty, so scrolling to the end asks no more. */
    var lastPage = false
    /**
     * Blocks a second request while one is running; the scroll listener checks it and both
     * callbacks clear it.
     */
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_rooms, null, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyView = view.findViewById(R.id.empty)
        // inflateBaseLayout receives the rooms view wrapped as a ViewBinding whose root is that
        // view.
        return inflateBaseLayout(ViewBinding { view })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ItemAdapter({ parent, _ -> ChatRoomViewHolder.Factory.create(parent) }, { holder, _, room ->
            holder.bindRoom(room)
            // A -1 position is ignored; the room is read from the adapter when the tap happens, so
            // it matches the list as it is then.
            holder.bindOnClick { position -> if (position != -1) joinRoom(adapter.items[position]) }
        })
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // For example, after page 2 is loaded, the next trigger requests page 3; once an empty
        // page sets lastPage, no further pages are asked for.
        recyclerView.addOnScrollListener(ScrollListener {
            if (!lastPage && !loading) {
                page++
                loadRooms()
            }
        })
        baseBinding.btnTry.setOnClickListener {
            setErrorVisible(false)
            loadRooms()
        }
        loadRooms()
    }

    fun loadRooms() {
        loading = true
        ApiClient.getService(requireContext()).GroupList(page).enqueue(object : Callback<GroupListResponse> {
            override fun onResponse(call: Call<GroupListResponse>, response: Response<GroupListResponse>) {
                loading = false
                // loading is cleared first so later scrolls can still load; the UI updates below
                // need the fragment to be attached.
                if (!isAdded) return
                if (!response.isSuccessful || response.body() == null) {
                    showError(true, response, call.request())
                    return
                }
                setErrorVisible(false)
                val rooms = response.body()!!.chats ?: listOf()
                for (room in rooms) {
                    // Topics pass through AppHelper.replaceAppName before display; null topics
                    // stay null.
                    if (room.topic != null) room.topic = AppHelper.replaceAppName(room.topic)
                }
                if (page == 1) adapter.setItems(rooms) else adapter.addItems(rooms)
                // Any empty page ends paging, including an empty first page; a short page that is
                // not empty does not.
                lastPage = rooms.isEmpty()
                // The empty view depends on the whole adapter, so an empty later page keeps the
                // earlier rooms showing.
                emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                loading = false
                if (isAdded) setErrorVisible(true)
            }
        })
    }

    fun joinRoom(room: ChatRoom) {
        val dialog = AppHelper.showDialogWithIcon(
            requireContext(),
            "ورود به چت‌روم",
            "در حال بررسی برای ورود...",
            null, null, R.drawable.dialog_info
        )
        ApiClient.getService(requireContext()).GroupJoin(room._id).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                dialog.dismiss()
                // The dialog closes on every reply; the chat opens only when the operation is
                // success, and otherwise nothing more is shown.
                if (!isAdded || !response.isSuccessful || response.body()?.operation != "success") return
                // ChatRoomRefresh tells subscribers to reload the chat list, so the joined group
                // appears there.
                EventBus.getDefault().post(ChatRoomRefresh())
                val intent = Intent(requireContext(), ChatActivity::class.java)
                intent.putExtra("Chat", room)
                startActivity(intent)
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                dialog.dismiss()
            }
        })
    }
}
