package com.bs.doostino.app.adapter;

import android.view.View;

import h4.b_2;

/**
 * Forwards avatar taps to the holder's imgAvatar handler.
 */
final class AvatarClickListener extends b_2 {
  private final SearchListAdapter.UserViewHolder viewHolder;

  AvatarClickListener(SearchListAdapter.UserViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void a(View view) {
    this.viewHolder.imgAvatar(view);
  }
}
