/*
 * Fills SpamActivity's toolbar, list, empty-state view and ad container fields from the given root
 * view, and unbind sets those fields back to null, throwing if the bindings were already cleared.
 */
package com.bs.doostino.app.activity.spam;

import android.view.View;

import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.std.ichat.app.R;

public class SpamActivity_ViewBinding implements Unbinder {
    private SpamActivity target;

    public SpamActivity_ViewBinding(final SpamActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the stated class; empty is
        // checked only against View, so any view type passes.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", View.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SpamActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.empty = null;
        target.adLayout = null;
    }
}
