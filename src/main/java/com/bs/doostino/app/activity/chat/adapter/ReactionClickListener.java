package com.bs.doostino.app.activity.chat.adapter;

import android.view.View;

import h4.b_2;

/**
 * Forwards clicks on a reaction item to its ViewHolder's txtAction handler.
 */
public final class ReactionClickListener extends b_2 {
    public final ReactionAdapter.ViewHolder holder;

    public ReactionClickListener(ReactionAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void a(View view) {
        this.holder.txtAction(view);
    }
}
