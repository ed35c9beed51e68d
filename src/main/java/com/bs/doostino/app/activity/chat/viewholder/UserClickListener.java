/*
 * Handles a popup menu item: it closes the popup and, when a callback is present, opens the
 * sender's details through SenderActions, using the activity held by the callback's listener.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import chat.MessageAvatarListener;

import com.bs.doostino.app.model.ChatHistory;

import com.zyyoona7.popup.EasyPopup;

import sender.SenderActions;

public final class UserClickListener implements View.OnClickListener {
    public final ChatHistory history;
    public final EasyPopup session;
    public final IncomingTextMessageViewHolder.MessageActions callback;

    public UserClickListener(EasyPopup session,
                              IncomingTextMessageViewHolder.MessageActions callback,
                              ChatHistory history) {
        this.session  = session;
        this.callback = callback;
        this.history  = history;
    }

    @Override
    public void onClick(View v) {
        // The popup closes even when there is no callback.
        session.dismiss();

        if (callback != null) {
            MessageAvatarListener presenter = callback.listener;
            // getUser is cast to ChatHistory.Sender, so the user object must be a Sender at
            // runtime or this throws ClassCastException.
            SenderActions.showSender(presenter.activity, (ChatHistory.Sender) history.getUser());
        }

    }
}
