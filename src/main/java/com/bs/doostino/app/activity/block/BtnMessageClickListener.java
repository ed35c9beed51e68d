/*
 * Forwards a debounced click on a row's message button to that holder's btnMessage method. The row
 * binding class creates one of these per row.
 */
package com.bs.doostino.app.activity.block;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BtnMessageClickListener extends DebouncingOnClickListener {
  public final BlockListAdapter.ViewHolder holder;

  public BtnMessageClickListener(BlockListAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.btnMessage();
  }
}
