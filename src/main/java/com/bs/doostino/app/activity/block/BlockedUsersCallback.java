/*
 * Handles the response for tab 1, the current user's own block list. It appends the page to the
 * shared list, marks entries as blocked so rows show the block icon and the message button, and
 * drops entries without a user. It then refreshes through updateList and clears loading. Failures
 * are only recorded to Crashlytics.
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

public final class BlockedUsersCallback implements Callback<List<BlockUser>> {
    public final BlockActivity activity;

    public BlockedUsersCallback(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<List<BlockUser>> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<List<BlockUser>> call, Response<List<BlockUser>> response) {
        BlockActivity activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            activity.blockedUsers.addAll(response.body());
            Iterator<BlockUser> it = activity.blockedUsers.iterator();
            while (it.hasNext()) {
                BlockUser user = it.next();
                if (user.getUser() != null) {
                    user.getUser().setBlocked(true);
                } else {
                    // The removal goes through the iterator. Calling remove on the list inside
                    // this loop would throw ConcurrentModificationException. As a result, entries
                    // without a user never reach the adapter on this tab.
                    it.remove();
                }
            }
            BlockActivity.updateList(activity);
            activity.loading = false;
        }
    }
}
