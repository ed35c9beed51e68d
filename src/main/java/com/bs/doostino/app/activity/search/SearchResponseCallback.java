/*
 * Applies one page of search results to the search screen's adapter. Page 1 replaces the list,
 * while later pages append to it and reapply the current filter. An empty or missing page stops
 * further paging by clearing hasMore and removing the loading footer. A reply whose operation is
 * not "success" shows the empty state, and a non-2xx reply goes to the activity's error handler
 * with its request. A network failure is recorded and shown as a failure.
 */
package com.bs.doostino.app.activity.search;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.bs.doostino.app.adapter.SearchListAdapter;
import com.bs.doostino.app.model.Users;
import com.std.ichat.app.R;

import searchlist.UpdateTitleRunnable;

import listadapter.FilterableAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class SearchResponseCallback implements Callback<Users> {

    public final SearchListActivity activity;

    public SearchResponseCallback(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Users> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);

        activity.showFailure(true);
    }

    @Override
    public final void onResponse(Call<Users> call, Response<Users> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && "success".equals(response.body().getOperation())) {

                // The false flag marks this as a successful reply; the failing branch below passes
                // true.
                activity.handleErrorResponse(false, response, call.request());

                Users users = response.body();

                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.floatFilter.setVisibility(View.VISIBLE);

                if (users != null && users.getUsers() != null) {
                    try {
                        if (activity.page == 1) {
                            SearchListAdapter adapter = activity.adapter;
                            int size = adapter.items.size();
                            adapter.items.clear();
                            // The old size is read before clear so the removal notice covers every
                            // row that was shown. For example, 20 rows gives positions 0 through
                            // 19.
                            adapter.notifyItemRangeRemoved(0, size);

                            activity.adapter.addItems(users.getUsers());

                            // The layout animation is set only when the search box is empty, so
                            // results for a typed query appear without it.
                            if (activity.editSearch.getText().toString().trim().length() == 0) {
                                LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation);
                                activity.recyclerView.setLayoutAnimation(animation);
                            }
                        } else {
                            if (users.getUsers().isEmpty()) {
                                activity.hasMore = false;
                                activity.adapter.removeLoadingFooter();
                            } else {
                                FilterableAdapter adapter = activity.adapter;
                                ArrayList<Users.User> newUsers = users.getUsers();
                                adapter.removeLoadingFooter();
                                adapter.items.size();
                                adapter.items.addAll(newUsers);
                                // Running the filter over the grown list with the stored query
                                // keeps appended users under the same search as the rows already
                                // shown.
                                new FilterableAdapter.ItemFilter(adapter).filter(adapter.filterQuery);
                            }
                        }
                        // Checked after either branch, so a first page with no users shows the
                        // empty state.
                        if (activity.adapter.items.isEmpty()) {
                            activity.showEmptyState();
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    activity.hasMore = false;
                    activity.adapter.removeLoadingFooter();
                }

                activity.editSearch.setEnabled(true);

                activity.runOnUiThread(new UpdateTitleRunnable(activity));

            } else {
                activity.showEmptyState();
            }
        } else {
            activity.handleErrorResponse(true, response, call.request());
        }
    }
}
