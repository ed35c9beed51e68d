/*
 * Passes a debounced click on the install button to the row holder's btnInstall handler, which
 * opens that app's store page.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InstallClickListener extends DebouncingOnClickListener {
  private final OtherMyAppListAdapter.ViewHolder viewHolder;

  InstallClickListener(OtherMyAppListAdapter.ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void doClick(View view) {
    this.viewHolder.btnInstall(view);
  }
}
