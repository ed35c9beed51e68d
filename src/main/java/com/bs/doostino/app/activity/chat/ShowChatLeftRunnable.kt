/*
 * Adds one notice row, the other user's name followed by the chat-left string, at index 0 of the
 * adapter's items, but only when the chat room exists and is marked deleted.
 */
package com.bs.doostino.app.activity.chat

import com.std.ichat.app.R
import com.stfalcon.chatkit.messages.MessagesListAdapter

class ShowChatLeftRunnable(private val callback: ChatHistoryCallback) : Runnable {
    override fun run() {
        val chatRoom = callback.activity.chatRoom
        if (chatRoom != null && chatRoom.isDeleted()) {
            val adapter = callback.activity.messagesAdapter
            val notice = MessagesListAdapter.Wrapper(
                callback.activity.chatUser.getName() + " " + callback.activity.getString(
                    R.string.chat_left
                )
            )
            // Show the "left the chat" notice at the top of the list
            adapter.items.add(0, notice)
            // The items list is edited directly, so this notification is what makes the
            // RecyclerView show the new row.
            adapter.notifyItemRangeInserted(0, 1)
        }
    }

}
