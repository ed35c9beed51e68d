/*
 * Wires an apps list row to its holder. The constructor looks up each required view by id and
 * casts it into the matching holder field. It also gives the close icon and the link button
 * debounced click listeners that call the holder back, so the holder's fields are set as soon as
 * the binding object exists.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;

public class AppsAdapter$ViewHolder_ViewBinding implements Unbinder {

    public AppsAdapter$ViewHolder_ViewBinding(AppsAdapter.ViewHolder holder, View view) {
        // findRequiredView fails with the quoted description if the row layout lacks this id, so a
        // layout change shows up when the row is bound.
        View view1
                = Utils.findRequiredView(view, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
        holder.imgClose = Utils.castView(view1, R.id.imgClose, "field 'imgClose'", ImageView.class);
        this.imgCloseView = view1;
        view1.setOnClickListener(new ImgCloseClickListener(holder));

        holder.imgImage = Utils.castView(Utils.findRequiredView(view, R.id.imgImage, "field 'imgImage'"), R.id.imgImage, "field 'imgImage'", ImageView.class);
        holder.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
        holder.txtDesc = Utils.castView(Utils.findRequiredView(view, R.id.txtDesc, "field 'txtDesc'"), R.id.txtDesc, "field 'txtDesc'", TextView.class);

        View view2
                = Utils.findRequiredView(view, R.id.btnLink, "field 'btnLink' and method 'btnLink'");
        holder.btnLink = Utils.castView(view2, R.id.btnLink, "field 'btnLink'", Button.class);
        this.btnLinkView = view2;
        view2.setOnClickListener(new BtnLinkClickListener(holder));
    }

    /**
     * Keeps the clickable views reachable from the binding; unbind leaves them set.
     */
    public final View imgCloseView;
    public final View btnLinkView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
