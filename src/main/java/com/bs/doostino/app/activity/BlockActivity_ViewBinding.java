/*
 * Fills BlockActivity's four view fields from the source view by ID. Each lookup uses
 * findRequiredView, which fails with the quoted field name when the ID is missing, and castView
 * checks the view's class. All work happens in the constructor.
 */
package com.bs.doostino.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.std.ichat.app.R;


public class BlockActivity_ViewBinding implements Unbinder {
    public BlockActivity_ViewBinding(BlockActivity target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // empty is declared as a plain View, so no cast or class check is needed.
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", DotProgressBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
