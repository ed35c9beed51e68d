/*
 * Binds a reaction row by hand. It finds the txtAction view, casts it into the holder's field, and
 * attaches a debouncing listener that sends taps to the holder's txtAction method.
 */
package com.bs.doostino.app.activity.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;


public class ReactionAdapter$ViewHolder_ViewBinding implements Unbinder {
    public final View txtActionView;

    public ReactionAdapter$ViewHolder_ViewBinding(ReactionAdapter.ViewHolder viewHolder, View view) {
        // findRequiredView throws if the row layout has no txtAction view, so the layout must keep
        // that id.
        View actionView = Utils.findRequiredView(view, R.id.txtAction, "field 'txtAction' and method 'txtAction'");
        viewHolder.txtAction = Utils.castView(actionView, R.id.txtAction, "field 'txtAction'", TextView.class);
        this.txtActionView = actionView;
        this.txtActionView.setOnClickListener(new ReactionClickListener(viewHolder));
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
