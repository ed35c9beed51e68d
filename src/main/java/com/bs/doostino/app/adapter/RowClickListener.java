/*
 * Sends a debounced click on the row view to the holder's row handler, which makes that package
 * the only selected one.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RowClickListener extends DebouncingOnClickListener {
  private final SubscriptionAdapter.ViewHolder viewHolder;

  RowClickListener(SubscriptionAdapter.ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void doClick(View view) {
    viewHolder.row(view);
  }
}
