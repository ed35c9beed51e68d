/*
 * Hides the chat progress indicator; ChatHistoryCallback posts it once history retries are
 * exhausted.
 */
package com.bs.doostino.app.activity.chat

import android.view.View

class HideProgressRunnable(private val callback: ChatHistoryCallback) : Runnable {
    override fun run() {
        callback.activity.progress.visibility = View.GONE
    }

}
