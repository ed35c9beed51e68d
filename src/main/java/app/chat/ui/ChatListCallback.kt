/*
 * Handles the reply to a paged chat-list request for ChatListFragment, filtering the returned
 * rooms and merging them into the fragment's adapter. On page 1 it resets the adapter and the
 * fragment's hiddenChatIds, caches the full set of group rooms as JSON in SessionStore, and
 * replaces the list with the new rooms; later pages are appended instead. A group room is dropped,
 * and its id recorded as hidden, unless the "public_group" setting is nonzero and the room's
 * "chatroom-<id>" preference is true. Network failures are reported to Crashlytics and switch the
 * fragment to its error state.
 */
package app.chat.ui

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import app.background.BackgroundTasks
import app.tasks.TaggedTask
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.event.PrivateChatRefreshEvent
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.myApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChatListCallback(
    private val fragment: ChatListFragment,
) : Callback<ChatListResponse?> {
    /**
     * A successful reply whose body is null is treated like an HTTP error and goes to
     * showError(true, ...).
     */
    override fun onResponse(call: Call<ChatListResponse?>, response: Response<ChatListResponse?>) {
        if (response.isSuccessful && response.body() != null) {
            fragment.showError(false, response, call.request())
            val chat = response.body()!!
            // A positive request count is posted on the default EventBus for any subscriber; a
            // count of zero posts nothing.
            if (chat.requestCount > 0) {
                EventBus.getDefault().post(
                    PrivateChatRefreshEvent(
                        chat.requestCount
                    )
                )
            }
            // A null chats field leaves this list empty, so the later steps see zero rooms rather
            // than null.
            var chats: MutableList<ChatRoom> = java.util.ArrayList<ChatRoom>()
            if (response.body() != null && response.body()!!.chats != null) {
                chats = response.body()!!.chats
            }
            val page: Int = fragment.page
            val hiddenChatIds = fragment.hiddenChatIds
            // Page 1 is a fresh load, so earlier items and hidden ids are discarded before the new
            // ones arrive; other pages keep both.
            if (page == 1) {
                fragment.mainAdapter.clearItems()
                hiddenChatIds.clear()
            }
            // Every group room is collected here before filtering, so the saved cache also holds
            // groups that are then hidden.
            val groupMembers: MutableList<ChatRoom?> = java.util.ArrayList<ChatRoom?>()
            var room: ChatRoom?
            var i: MutableIterator<ChatRoom> = chats.iterator()
            while (i.hasNext()) {
                room = i.next()
                if (room!!.topic != null) {
                    room.topic = AppHelper.replaceAppName(room.topic)
                }
                if (room.type == "group") {
                    groupMembers.add(room)
                }
                // Example with public_group = 1: rooms A (private), G1 (pref true) and G2 (pref
                // false) leave chats = [A, G1], add G2 to hiddenChatIds, and give groupMembers =
                // [G1, G2]. With public_group = 0, every group is removed.
                if (room.type == "group"
                ) {
                    // public groups stay in the list unless they were hidden in the preferences
                    if (myApplication.getSettingInt("public_group") != 0) {
                        val group = "chatroom-" + room._id
                        val appContext = myApplication.appContext
                        if (appContext != null && PreferenceManager.getDefaultSharedPreferences(appContext)
                                .getBoolean(group, true)
                        ) {
                            continue
                        }
                    }
                    hiddenChatIds.add(room._id)
                    // Removing through the iterator lets the list shrink during the loop without a
                    // ConcurrentModificationException.
                    i.remove()
                }
            }
            if (fragment.page == 1) {
                SessionStore.saveString(
                    myApplication.appContext,
                    "chatgroup",
                    Gson().toJson(groupMembers)
                )
            }
            fragment.binding.progressBar.visibility = View.GONE
            // If filtering leaves an empty page, the adapter is not touched, though the progress
            // bar is still hidden above.
            if (response.isSuccessful && response.body() != null && chats.size > 0) {
                if (fragment.page == 1) {
                    for (room in chats) {
                        // visible stays false when no application context exists, and is true when
                        // the key was never written.
                        var visible = false
                        val groupVisibilityKey = "chatroom-" + room._id
                        var sharedPreferences: SharedPreferences? = null
                        val appContext = myApplication.appContext
                        if (appContext != null) {
                            sharedPreferences =
                                PreferenceManager.getDefaultSharedPreferences(appContext)
                        }
                        if (sharedPreferences != null) {
                            visible =
                                sharedPreferences.getBoolean(groupVisibilityKey, true)
                        }
                        if (room.type == "group") {
                            room.setVisible(visible)
                        }
                    }
                    fragment.mainAdapter.setItems(chats)
                    // For admins, a fixed header string is inserted at index 0 of items after
                    // setItems, ahead of the first room.
                    if (fragment.isAdmin) {
                        fragment.mainAdapter.items.add(
                            0,
                            "گروه های عمومی"
                        )
                    }
                } else {
                    fragment.mainAdapter.addItems(chats)
                }
            }
            // Runs on every successful reply, including one that added no rooms.
            BackgroundTasks.run(TaggedTask(fragment, 3))
        } else {
            fragment.showError(true, response, call.request())
        }
    }

    /**
     * Retrofit calls this only for transport-level failures; HTTP error codes arrive in
     * onResponse.
     */
    override fun onFailure(call: Call<ChatListResponse?>, t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        fragment.setErrorVisible(true)
    }
}
