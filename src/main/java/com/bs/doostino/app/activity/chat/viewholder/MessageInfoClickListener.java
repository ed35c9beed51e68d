/*
 * Handles a popup menu item by closing the popup and showing the whole message as JSON in an info
 * dialog, with a copy action built from the same JSON string.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import chat.CopyJsonAction;
import chat.MessageAvatarListener;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.model.ChatHistory;
import com.google.gson.Gson;
import com.std.ichat.app.R;

import com.zyyoona7.popup.EasyPopup;

public final class MessageInfoClickListener implements View.OnClickListener {
    public final ChatHistory history;
    public final EasyPopup session;
    public final IncomingTextMessageViewHolder.MessageActions callback;

    public MessageInfoClickListener(EasyPopup session,
                             IncomingTextMessageViewHolder.MessageActions callback,
                             ChatHistory history) {
        this.session  = session;
        this.callback = callback;
        this.history  = history;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before the null check, so the menu goes away even when there is no
        // callback.
        session.dismiss();

        if (callback != null) {
            MessageAvatarListener presenter = callback.listener;
            // The whole ChatHistory is serialized, not just its body, so the dialog shows every
            // field Gson writes.
            String json = new Gson().toJson(history);
            // Shows the message's JSON in an info dialog
            AppHelper.showSimpleDialog(presenter.activity, "\u06a9\u067e\u06cc", "\u0628\u0633\u062a\u0646", "json", json,
                    new CopyJsonAction(presenter, json), R.drawable.dialog_info);
        }
    }
}
