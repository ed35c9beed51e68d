/*
 * Appends a history page to the chat's message adapter; ChatHistoryCallback posts it to the UI
 * thread.
 */
package com.bs.doostino.app.activity.chat

import com.bs.doostino.app.model.ChatHistory

class AddMessagesRunnable(
    private val callback: ChatHistoryCallback,
    private val messages: List<ChatHistory>
) : Runnable {
    override fun run() {
        callback.activity.messagesAdapter.addToEnd(messages, false)
    }

}
