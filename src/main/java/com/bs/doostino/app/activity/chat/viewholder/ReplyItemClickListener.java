/*
 * Handles a popup menu item: it closes the popup and, when a callback is present, starts a reply
 * to the message through ChatActivity, using the activity held by the callback's listener.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;

import com.zyyoona7.popup.EasyPopup;

public final class ReplyItemClickListener implements View.OnClickListener {
    public final ChatHistory history;
    public final EasyPopup session;
    public final IncomingTextMessageViewHolder.MessageActions callback;

    public ReplyItemClickListener(EasyPopup session,
                                  IncomingTextMessageViewHolder.MessageActions callback,
                                  ChatHistory history) {
        this.session  = session;
        this.callback = callback;
        this.history  = history;
    }

    @Override
    public void onClick(View v) {
        // The popup closes first and regardless of the callback; with a null callback the click
        // does nothing else.
        session.dismiss();
        if (callback != null)
            ChatActivity.replyToMessage(callback.listener.activity, history);
    }
}
