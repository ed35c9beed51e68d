/*
 * Forwards a debounced avatar click to the blocked-user holder's imgAvatar; the clicked view is
 * not passed on.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgAvatarClickListener extends DebouncingOnClickListener {
    public final BlockListAdapter.ViewHolder holder;

    public ImgAvatarClickListener(BlockListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.imgAvatar();
    }
}
