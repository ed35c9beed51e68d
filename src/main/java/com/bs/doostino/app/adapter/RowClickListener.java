package com.bs.doostino.app.adapter;

import android.view.View;

import h4.b_2;

/**
 * Forwards clicks on the whole row to the holder's row handler.
 */
final class RowClickListener extends b_2 {
  private final SubscriptionAdapter.ViewHolder viewHolder;

  RowClickListener(SubscriptionAdapter.ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void a(View view) {
    viewHolder.row(view);
  }
}
