/*
 * Forwards a tap on the attach view to the chat activity's attach handler; the debouncing base
 * class drops rapid repeat taps.
 */
package com.bs.doostino.app.activity.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AttachClickListener extends DebouncingOnClickListener {
    public final ChatActivity activity;

    public AttachClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // bindings.ClickListenerBase
    public final void doClick(View view) {
        this.activity.imgAttach();
    }
}
