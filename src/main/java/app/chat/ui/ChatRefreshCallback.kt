/*
 * Updates one chat row in ChatListFragment's adapter from a reply whose first chat is expected to
 * be that room. It walks the adapter items, and for each ChatRoom whose id equals roomId it copies
 * the deletion state, last message, unread count and first member's online flag, then rebinds that
 * row.
 */
package app.chat.ui

import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChatRefreshCallback(
    private val fragment: ChatListFragment,
    private val roomId: String,
) : Callback<ChatListResponse?> {
    override fun onResponse(call: Call<ChatListResponse?>, response: Response<ChatListResponse?>) {
        if (response.isSuccessful) {
            fragment.showError(false, response, call.request())
            // A null body, a null chats list or a local room with no members throws inside this
            // block; the exception is printed and the remaining items are skipped.
            try {
                for (i in 0..<fragment.mainAdapter.items.size) {
                    if (fragment.mainAdapter.items[i] is ChatRoom) {
                        val r = fragment.mainAdapter.items[i] as ChatRoom
                        val resultList = response.body()!!.chats
                        // An empty result list matches nothing, so no row changes.
                        if (r!!._id == roomId && resultList?.size!! > 0) {
                            r.isDeleted = resultList[0]!!.isDeleted
                            r.message = resultList[0]!!.message
                            r.unreadCount = resultList[0]!!.unreadCount
                            if (resultList[0]!!.members.size > 0) {
                                r.members[0].online =
                                    resultList[0]!!.members[0].online
                            }
                            fragment.mainAdapter.notifyItemChanged(i)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            fragment.showError(true, response, call.request())
        }
    }

    override fun onFailure(call: Call<ChatListResponse?>, t: Throwable) {
        fragment.setErrorVisible(true)
    }
}
