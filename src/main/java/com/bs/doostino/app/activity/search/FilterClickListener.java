/*
 * Sends clicks on the search screen's filter button to SearchListActivity.filter, with
 * DebouncingOnClickListener dropping repeat clicks that arrive in quick succession.
 */
package com.bs.doostino.app.activity.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FilterClickListener extends DebouncingOnClickListener {

    public final SearchListActivity activity;

    public FilterClickListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.filter();
    }
}
