package com.bs.doostino.app.adapter;

import android.view.View;

import h4.b_2;

/**
 * Forwards install-button clicks to the holder's btnInstall handler.
 */
final class InstallClickListener extends b_2 {
  private final OtherMyAppListAdapter.ViewHolder viewHolder;

  InstallClickListener(OtherMyAppListAdapter.ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void a(View view) {
    this.viewHolder.btnInstall(view);
  }
}
