/*
 * Handles the server reply to a chat history request. A usable body hides progress and shows
 * replies, decrypts the messages when the chat is encrypted, and appends them. It then sends one
 * queued text or file and drains one queued page request. An unusable response retries once and
 * then gives up. It reads and writes the activity's loading, retry, pending and paging fields.
 */
package com.bs.doostino.app.activity.chat

import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ChatHistory2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.ArrayList
import util.FileUtils
import crypto.SenderActions
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ChatHistoryCallback(val activity: ChatActivity) : Callback<ChatHistory2> {
    /**
     * Transport failures are only reported to Crashlytics; the retry logic below applies to HTTP
     * responses alone.
     */
    override fun onFailure(call: Call<ChatHistory2>, t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    override fun onResponse(
        call: Call<ChatHistory2>,
        response: Response<ChatHistory2>
    ) {
        if (response.isSuccessful() && response.body() != null) {
            // only an answer resets the retries: a failed one counts toward giving up
            activity.retryCount = 0
            activity.runOnUiThread(ShowHistoryRunnable(this, response))
            // Starts empty so a body without a message list goes through as zero messages.
            var messages: List<ChatHistory> = ArrayList()
            if (response.body() != null && response.body()!!.getMessages() != null) {
                messages = response.body()!!.getMessages()
            }
            //decrypt messages if isEncrypted == true
            if (activity.isEncrypted()) {
                val list: MutableList<ChatHistory> = ArrayList()
                for (m in messages) {
                    // A message that fails to decrypt comes back null and is dropped, so the shown
                    // list can be shorter than the server's.
                    val decrypted: ChatHistory? = SenderActions.decrypt(m)
                    if (decrypted != null) list.add(decrypted)
                }
                messages = list
            }
            //add messages to view and scroll to end on add new ones
            if (!messages.isEmpty()) {
                activity.runOnUiThread(AddMessagesRunnable(this, messages))
                activity.scrollToEnd()
            }
            // A null room id posts the 'left' notice, which ShowChatLeftRunnable adds only if the
            // room is marked deleted.
            if (activity.roomId == null) activity.runOnUiThread(ShowChatLeftRunnable(this))
            val pendingText = activity.pendingText
            // Only one queued item is sent per response: text wins, and a queued file waits for a
            // later response while text is pending.
            if (pendingText != null) {
                activity.sendText(pendingText)
                activity.pendingText = null
            } else if (activity.pendingFile != null) {
                val file =
                    File(FileUtils.getPath(activity, activity.pendingFile))
                activity.sendFile(file, ChatActivity.mimeTypeOf(file))
                activity.pendingFile = null
            }
            // Loading is cleared before a queued page is requested. Each successful response takes
            // one queued load, so pendingLoads 2 needs two more responses to reach 0.
            activity.loading = false
            if (activity.pendingLoads > 0) {
                activity.pendingLoads--
                activity.requestPage(activity.pendingPage)
            }
        } else {
            // With the limit of 2, the first failure makes retryCount 1 and reloads. A second
            // failure makes it 2, so it resets to 0, clears loading and hides progress.
            activity.retryCount++
            if (activity.retryCount < 2) {
                activity.loadHistory()
            } else {
                activity.retryCount = 0
                activity.loading = false
                activity.runOnUiThread(HideProgressRunnable(this))
            }
        }
    }

}
