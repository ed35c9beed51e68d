/*
 * Forwards a long press on the avatar to the holder's imgAvatarLongClick handler and always
 * returns true, so no ordinary click follows the press.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

final class AvatarLongClickListener implements View.OnLongClickListener {
  private final SearchListAdapter.UserViewHolder viewHolder;

  AvatarLongClickListener(SearchListAdapter.UserViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public boolean onLongClick(View view) {
    viewHolder.imgAvatarLongClick(view);
    return true;
  }
}
