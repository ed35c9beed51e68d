/*
 * Forwards a debounced close-icon click to the apps holder's imgClose, dropping the clicked view.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgCloseClickListener extends DebouncingOnClickListener {
    public final AppsAdapter.ViewHolder holder;

    public ImgCloseClickListener(AppsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.imgClose();
    }
}
