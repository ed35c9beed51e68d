/*
 * Handles the response for tab 0, the users who blocked the current user. It appends the page to
 * the activity's shared list and marks every entry that has a user as not blocked, so those rows
 * hide the block icon and the message button. It then refreshes through updateList and clears
 * loading. Failures are only recorded to Crashlytics.
 */
package com.bs.doostino.app.activity.block;

import android.view.View;

import com.bs.doostino.app.model.BlockUser;

import java.util.Iterator;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockMeUsersCallback implements Callback<List<BlockUser>> {
  public final BlockActivity activity;

  public BlockMeUsersCallback(BlockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Call<List<BlockUser>> call, Throwable t) {
    FirebaseCrashlytics.getInstance().recordException(t);
  }

  @Override
  public final void onResponse(Call<List<BlockUser>> call, Response<List<BlockUser>> response) {
    BlockActivity activity = this.activity;
    // The progress bar is hidden before the success check, so an error response hides it too.
    activity.progressBar.setVisibility(View.GONE);
    if (response.isSuccessful() && response.body() != null) {
      activity.blockedUsers.addAll(response.body());
      // The loop walks the whole list, not only the new page, so entries from earlier pages are
      // set again to the same value.
      Iterator<BlockUser> it = activity.blockedUsers.iterator();
      while (it.hasNext()) {
        BlockUser user = it.next();
        // Entries of deleted accounts carry no user.
        if (user.getUser() != null) {
          user.getUser().setBlocked(false);
        }
      }
      BlockActivity.updateList(activity);
      activity.loading = false;
    }
  }
}
