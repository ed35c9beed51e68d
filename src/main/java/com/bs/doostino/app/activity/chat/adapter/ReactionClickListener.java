/*
 * Click listener for a reaction row: the debouncing base calls doClick, which forwards the tapped
 * view to the holder's txtAction handler.
 */
package com.bs.doostino.app.activity.chat.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReactionClickListener extends DebouncingOnClickListener {
    public final ReactionAdapter.ViewHolder holder;

    public ReactionClickListener(ReactionAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.txtAction(view);
    }
}
