/*
 * Receives the support conversation requested by SplashNavigationRunnable and shows it in a bottom
 * sheet. It builds a chatkit message list with custom view holders, stores the adapter on the
 * activity, and adds an OK button that closes the sheet through SplashClickListener with kind 0.
 * The sheet appears only for a successful response with a non-empty body.
 */
package com.bs.doostino.app.activity

import android.widget.Button
import com.bs.doostino.app.activity.chat.viewholder.IncomingImageMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.OutcomingImageMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.OutcomingTextMessageViewHolder
import com.bs.doostino.app.model.ChatHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import inboxheader.InboxHeaderViewHolder
import message.ChatMessage2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupportMessageCallback(private val activity: SplashActivity) : Callback<List<ChatHistory>> {

    override fun onFailure(call: Call<List<ChatHistory>>, e: Throwable) {
    }

    override fun onResponse(call: Call<List<ChatHistory>>, response: Response<List<ChatHistory>>) {
        if (response.isSuccessful) {
            // A null or empty list shows nothing, so the splash screen stays as it is.
            if (response.body() != null && response.body()!!.isNotEmpty()) {
                val chatList = response.body()
                val savedMessageId: String? = com.bs.doostino.app.SessionStore.getString("lastSupportMessageId")
                var senderId = ""
                if (chatList != null) {
                    // Looks for the message whose id matches the saved id and keeps its sender. If
                    // several messages match, the last one wins. If none match, senderId stays
                    // empty, and no message is laid out as outgoing.
                    for (message in chatList) {
                        if (message.id == savedMessageId) {
                            senderId = message.sender.id
                        }
                    }
                }
                val dlg = BottomSheetDialog(activity)
                val layout = activity.layoutInflater.inflate(R.layout.dialog_support_message_answer, null)
                val recyclerView = layout.findViewById<MessagesList>(R.id.recyclerView)
                val btnOk = layout.findViewById<Button>(R.id.btnOk)
                // The dialog exists before this listener is built, because kind 0 of
                // SplashClickListener casts its target to BottomSheetDialog and dismisses it.
                btnOk.setOnClickListener(SplashClickListener(dlg, 0))
                dlg.setContentView(layout)
                val holders = MessageHolders()
                holders.setIncomingTextConfig(IncomingTextMessageViewHolder::class.java, R.layout.view_inbox_left_message_row)
                holders.setOutcomingTextConfig(OutcomingTextMessageViewHolder::class.java, R.layout.view_inbox_right_message_row)
                holders.setIncomingImageConfig(IncomingImageMessageViewHolder::class.java, R.layout.view_inbox_left_image_row)
                holders.setOutcomingImageConfig(OutcomingImageMessageViewHolder::class.java, R.layout.view_inbox_right_image_row)
                holders.setDateHeaderConfig(InboxHeaderViewHolder::class.java, R.layout.view_inbox_header)
                // chatkit uses senderId to pick the outgoing layouts, so messages from the sender
                // found above appear on the right. Image loading goes to SplashMultiListener,
                // which casts its target to SplashActivity.
                val adapter = MessagesListAdapter<ChatMessage2>(senderId, holders, SplashMultiListener(activity, 0))
                activity.messagesAdapter = adapter
                recyclerView!!.setAdapter(activity.messagesAdapter)
                // Adding the list with reverse set to false keeps the messages in the order the
                // server sent them. The adapter is stored on the activity so the activity can
                // reach it later.
                activity.messagesAdapter!!.addToEnd(chatList, false)
                dlg.show()
            }
        }
    }
}
