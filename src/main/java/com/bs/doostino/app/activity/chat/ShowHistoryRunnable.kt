/*
 * Runs on the UI thread when a history response arrives: it hides the progress indicator and
 * passes the body's own replies, if present, to ChatActivity.showReplies.
 */
package com.bs.doostino.app.activity.chat

import android.view.View
import com.bs.doostino.app.model.ChatHistory2
import retrofit2.Response

class ShowHistoryRunnable(
    private val callback: ChatHistoryCallback,
    private val response: Response<ChatHistory2>
) : Runnable {
    override fun run() {
        callback.activity.progress.visibility = View.GONE
        if (response.body()!!.getMyReplys() != null) ChatActivity.showReplies(
            callback.activity,
            response.body()!!.getMyReplys(),
            null
        )
    }

}
