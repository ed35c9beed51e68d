package com.bs.doostino.app.activity.chat;

import android.view.View;

import bindings.ClickListenerBase;

public final class MicClickListener extends ClickListenerBase {
    public final ChatActivity activity;

    public MicClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // bindings.ClickListenerBase
    public final void doClick(View view) {
        this.activity.imgMic();
    }
}
