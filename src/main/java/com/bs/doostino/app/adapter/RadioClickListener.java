/*
 * Sends a debounced click on the radio button to the holder's row handler, so tapping the radio
 * selects the package just as tapping the row does.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RadioClickListener extends DebouncingOnClickListener {
  private final SubscriptionAdapter.ViewHolder viewHolder;

  RadioClickListener(SubscriptionAdapter.ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void doClick(View view) {
    viewHolder.row(view);
  }
}
