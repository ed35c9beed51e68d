package com.bs.doostino.app.activity;

import android.app.Activity;

import com.bs.doostino.app.adapter.OtherMyAppListAdapter;

/**
 * Carries the screen that lists the other apps to the rows, which start the store page from it.
 */
public final class OtherMyAppItemListener implements OtherMyAppListAdapter.AppClickListener {
    public final Activity activity;

    public OtherMyAppItemListener(Activity activity) {
        this.activity = activity;
    }
}
