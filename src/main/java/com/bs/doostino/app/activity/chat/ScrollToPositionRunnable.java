/*
 * Holds a list position so that a chat scroll can run later. run() passes the owner's activity and
 * that position to ChatActivity.scrollToPosition.
 */
package com.bs.doostino.app.activity.chat;

public final class ScrollToPositionRunnable implements Runnable {
    public final int position;
    public final ChatActivity.ScrollCallback owner;

    public ScrollToPositionRunnable(ChatActivity.ScrollCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        ChatActivity.scrollToPosition(this.owner.activity, this.position);
    }
}
