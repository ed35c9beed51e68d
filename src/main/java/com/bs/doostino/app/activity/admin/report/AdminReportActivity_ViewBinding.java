package com.bs.doostino.app.activity.admin.report;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.std.ichat.app.R;

import binding.ViewFinder;

/**
 * Same lookups as the other bindings, plus a SwipeRefreshLayout. progressBar here is a platform
 * ProgressBar, not the DotProgressBar used by BlockActivity.
 */
public class AdminReportActivity_ViewBinding implements Unbinder {
    public AdminReportActivity_ViewBinding(AdminReportActivity target, View source) {
        target.toolbar = ViewFinder.castView(ViewFinder.findRequiredView(R.id.toolbar, source, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = ViewFinder.castView(ViewFinder.findRequiredView(R.id.refreshLayout, source, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // empty is not cast, so any view type may carry this id.
        target.empty = ViewFinder.findRequiredView(R.id.empty, source, "field 'empty'");
        target.progressBar = ViewFinder.castView(ViewFinder.findRequiredView(R.id.progressBar, source, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = ViewFinder.castView(ViewFinder.findRequiredView(R.id.recyclerView, source, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
