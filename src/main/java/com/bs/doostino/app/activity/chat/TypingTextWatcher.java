/*
 * Reacts to edits in the message box by toggling the send button, action bar and record view, and
 * by sending typing notices. A start-typing message goes out once, and a stop runnable is
 * scheduled three seconds after the latest edit.
 */
package com.bs.doostino.app.activity.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bs.doostino.app.model.ChatMessage;
import com.bs.doostino.app.myApplication;
import com.google.gson.Gson;
import com.tougee.recorderview.AudioRecordView;

public final class TypingTextWatcher implements TextWatcher {
    public final ChatActivity chatActivity;

    public TypingTextWatcher(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as empty, so "  " hides send and shows the input actions
        // again.
        boolean z = editable.toString().trim().length() > 0;
        this.chatActivity.btnSend.setVisibility(z ? View.VISIBLE : View.GONE);
        this.chatActivity.btnSend.setEnabled(z);
        this.chatActivity.actionLayout.setVisibility((z || (this.chatActivity.isRestricted() && !this.chatActivity.actionsUnlocked)) ? View.GONE : View.VISIBLE);
        AudioRecordView audioRecordView = this.chatActivity.record_view;
        // The record view also stays hidden for restricted or voice chats, even with an empty box.
        audioRecordView.setVisibility((z || this.chatActivity.isRestricted() || this.chatActivity.isVoiceChat) ? View.GONE : View.VISIBLE);
        if (z && !this.chatActivity.typingIndicatorOff && !this.chatActivity.isRestricted()) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setType("starttyping");
            chatMessage.setChatId(this.chatActivity.chatId);
            if (myApplication.isConnected) {
                try {
                    // Each edit cancels and reschedules the stop runnable, so steady typing keeps
                    // pushing its 3000 ms delay back.
                    this.chatActivity.typingHandler.removeCallbacks(this.chatActivity.stopTypingRunnable);
                    // The typingSent flag stops repeat start-typing messages while a typing
                    // session is active.
                    if (!this.chatActivity.typingSent) {
                        myApplication.Connection.sendRawMessage(new Gson().toJson(chatMessage));
                    }
                    this.chatActivity.typingHandler.postDelayed(this.chatActivity.stopTypingRunnable, 3000L);
                } catch (Exception unused) {
                }
                // The flag is set even if sending threw, as long as the app reports a connection.
                this.chatActivity.typingSent = true;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
