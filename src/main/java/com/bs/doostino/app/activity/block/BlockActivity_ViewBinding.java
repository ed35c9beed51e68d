/*
 * Binds the activity's view fields by id from the inflated layout; ButterKnife.bind in onCreate
 * finds this class by name. Each findRequiredView fails if the id is missing from the layout, and
 * castView fails if the view found has a different type. It has to run after setContentView,
 * because it looks the views up in source.
 */
package com.bs.doostino.app.activity.block;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.tabs.TabLayout;
import com.std.ichat.app.R;

public class BlockActivity_ViewBinding implements Unbinder {
    public BlockActivity_ViewBinding(BlockActivity target, View source) {
        // The string arguments only name the field in the error message when a lookup or cast
        // fails.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", DotProgressBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.adLayout = Utils.castView(Utils.findRequiredView(source, R.id.adLayout, "field 'adLayout'"), R.id.adLayout, "field 'adLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
