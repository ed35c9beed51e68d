package com.bs.doostino.app.activity.chat;

import android.view.View;

import bindings.ClickListenerBase;

public final class NewChatClickListener extends ClickListenerBase {
    public final ChatActivity activity;

    public NewChatClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // bindings.ClickListenerBase
    public final void doClick(View view) {
        this.activity.newChatButton();
    }
}
