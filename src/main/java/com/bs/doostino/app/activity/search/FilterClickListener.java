package com.bs.doostino.app.activity.search;

import android.view.View;

import h4.b_2;

/**
 * Click handler for the floating filter button. It forwards each click to
 * SearchListActivity.filter().
 */
public final class FilterClickListener extends b_2 {

    public final SearchListActivity activity;

    public FilterClickListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        activity.filter();
    }
}
