/*
 * Forwards a long press on the law view to the chat activity.
 */
package com.bs.doostino.app.activity.chat;

import android.view.View;

public final class LawLongClickListener implements View.OnLongClickListener {
    public final ChatActivity activity;

    public LawLongClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.activity.onLawLongClick();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
