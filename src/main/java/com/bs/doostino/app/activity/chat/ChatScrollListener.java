/*
 * Shows or hides the chat's scroll-down button on every scroll of the list, then hands the scroll
 * to ChatActivity.onChatScrolled. The button update runs on the UI thread, and any exception from
 * the activity's handler is caught and ignored.
 */
package com.bs.doostino.app.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ChatScrollListener chatScrollListener = ChatScrollListener.this;
                // The scroll-down button is shown only when the first visible position is past the start
                chatScrollListener.activity.floatToDown.setVisibility(chatScrollListener.activity.layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // The parent is laid out again so that switching the button between VISIBLE and
                // GONE takes effect.
                chatScrollListener.activity.floatToDown.getParent().requestLayout();
            }
        });
        // Exceptions from the activity's scroll handler are caught here, so they do not leave
        // onScrolled.
        try {
            ChatActivity.onChatScrolled(this.activity);
        } catch (Exception unused) {
        }
    }
}
