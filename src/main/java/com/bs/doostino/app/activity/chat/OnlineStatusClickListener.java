/*
 * Forwards a tap on the online-status text to the chat activity's handler; the debouncing base
 * class drops rapid repeat taps.
 */
package com.bs.doostino.app.activity.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnlineStatusClickListener extends DebouncingOnClickListener {
    public final ChatActivity activity;

    public OnlineStatusClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // bindings.ClickListenerBase
    public final void doClick(View view) {
        this.activity.txtOnlineStatus();
    }
}
