/*
 * Routes a debounced click on a user's avatar to the holder's imgAvatar handler, which either
 * opens the profile or selects the user.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AvatarClickListener extends DebouncingOnClickListener {
  private final SearchListAdapter.UserViewHolder viewHolder;

  AvatarClickListener(SearchListAdapter.UserViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void doClick(View view) {
    this.viewHolder.imgAvatar(view);
  }
}
