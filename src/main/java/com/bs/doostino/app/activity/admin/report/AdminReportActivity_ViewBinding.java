/*
 * Sets five view fields of AdminReportActivity by looking each ID up under the source view with
 * findRequiredView, which fails naming the field when the ID is absent, and then checking its
 * class with castView. Everything happens in the constructor, so the fields are ready as soon as
 * the binding is built, and unbind leaves them in place.
 */
package com.bs.doostino.app.activity.admin.report;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;


public class AdminReportActivity_ViewBinding implements Unbinder {
    public AdminReportActivity_ViewBinding(AdminReportActivity target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // empty stays a plain View, so it skips castView.
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
