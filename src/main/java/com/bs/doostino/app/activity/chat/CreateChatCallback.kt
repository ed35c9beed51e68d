/*
 * Handles the reply to a create-chat request. On success it stores the new chat id in a fresh
 * private, undeleted room and saves the returned credit on the session user. It then notifies the
 * optional listener and reveals the input controls. A blocked result offers a dialog that opens
 * the block list or closes the screen; other results show the server error. Transport failures are
 * recorded and handed to the activity's retry.
 */
package com.bs.doostino.app.activity.chat

import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ChatResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CreateChatCallback(val activity: ChatActivity, private val listener: ChatActivity.ChatActivityListener?) :
    Callback<ChatResponse> {
    override fun onFailure(call: Call<ChatResponse>, t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        activity.retryCreateChat(listener)
    }

    override fun onResponse(call: Call<ChatResponse>, response: Response<ChatResponse>) {
        if (response.isSuccessful()) {
            // The outcome is judged by the operation string, not the HTTP status; a successful
            // status with another operation falls to the fail-type checks.
            val success = response.body()!!.getOperation() == "success"
            if (success) {
                activity.newChatButton.visibility = View.GONE
                activity.chatId = response.body()!!.getChatId()
                activity.chatRoom = ChatRoom()
                activity.chatRoom!!.set_id(activity.chatId)
                activity.chatRoom!!.setType("private")
                activity.chatRoom!!.setDeleted(false)
                // The session user's credit is replaced by the value in this response and saved
                // back.
                val user: Users.User = SessionStore.getUser(activity)
                user.setCredit(response.body()!!.getCredit())
                SessionStore.saveUser(user)
                if (listener != null) listener.onChatCreated()
                activity.chatCreated = true
                activity.actionLayout.visibility = View.VISIBLE
                // The record control stays hidden while recording is locked.
                activity.record_view.visibility =
                    if (activity.recordingLocked) View.GONE else View.VISIBLE
            } else if (response.body()!!.getFailType() == "blocked") {
                // Confirming opens the block list through OpenBlockListListener; the close button
                // finishes the chat activity through FinishActivityListener.
                AppHelper.showDialogWithButtons(
                    activity,
                    "درخواست رفع بلاک",
                    "بستن",
                    null,
                    "",
                    response.body()!!.getError(),
                    OpenBlockListListener(this),
                    FinishActivityListener(this), null,
                    R.drawable.dialog_warning,
                    null
                )
            } else ChatActivity.showError(activity, response.body()!!.getError())
        }
    }

}
