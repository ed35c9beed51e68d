package com.bs.doostino.app.adapter;

import android.view.View;

import h4.b_2;

/**
 * Forwards radio clicks to the same row handler, so a tap on either selects the package.
 */
final class RadioClickListener extends b_2 {
  private final SubscriptionAdapter.ViewHolder viewHolder;

  RadioClickListener(SubscriptionAdapter.ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void a(View view) {
    viewHolder.row(view);
  }
}
