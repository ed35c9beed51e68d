package com.bs.doostino.app.activity.block;

import android.view.View;

import bindings.ClickListenerBase;

/**
 * Forwards message-button clicks from ClickListenerBase to the bound holder.
 */
public final class BtnMessageClickListener extends ClickListenerBase {
  public final BlockListAdapter.ViewHolder holder;

  public BtnMessageClickListener(BlockListAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.btnMessage();
  }
}
