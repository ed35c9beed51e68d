/*
 * Forwards a debounced click on the link button to the holder's btnLink, passing the clicked view
 * along.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BtnLinkClickListener extends DebouncingOnClickListener {
    public final AppsAdapter.ViewHolder holder;

    public BtnLinkClickListener(AppsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.btnLink(view);
    }
}
