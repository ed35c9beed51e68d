/*
 * Forwards a debounced click on a row's avatar to that holder's imgAvatar method. The row binding
 * class creates one of these per row.
 */
package com.bs.doostino.app.activity.block;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgAvatarClickListener extends DebouncingOnClickListener {
  public final BlockListAdapter.ViewHolder holder;

  public ImgAvatarClickListener(BlockListAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.imgAvatar();
  }
}
