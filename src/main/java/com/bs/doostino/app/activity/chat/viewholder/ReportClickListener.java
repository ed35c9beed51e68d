package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.zyyoona7.popup.EasyPopup;

/**
 * The text bubble popup's report item: closes the popup and opens the report sheet. With no
 * actions it only closes.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final EasyPopup popup;
    public final IncomingTextMessageViewHolder.MessageActions actions;
    public final ChatHistory history;

    public ReportClickListener(EasyPopup popup, IncomingTextMessageViewHolder.MessageActions actions, ChatHistory history) {
        this.popup = popup;
        this.actions = actions;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (actions != null && actions.listener != null) {
            ChatActivity.pinMessage(actions.listener.activity, history);
        }
    }
}
