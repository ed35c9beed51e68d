/*
 * Looks up each view of an app row by id, casts it to its widget type, stores it on the ViewHolder
 * and wires the install button to InstallClickListener. ButterKnife.bind in the holder's
 * constructor finds this class by name and calls this constructor. findRequiredView throws if the
 * inflated layout lacks any of the five ids, so the row layout must hold them all.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;


public class OtherMyAppListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OtherMyAppListAdapter$ViewHolder_ViewBinding(final OtherMyAppListAdapter.ViewHolder target,
      View source) {
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDesc = Utils.castView(Utils.findRequiredView(source, R.id.txtDesc, "field 'txtDesc'"), R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.imgIcon = Utils.castView(Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
    View view;
    // The button view is looked up once and reused for the field, the kept buttonView reference
    // and the listener. A tap then reaches ViewHolder.btnInstall through the debounce.
    view = Utils.findRequiredView(source, R.id.btnInstall, "field 'btnInstall' and method 'btnInstall'");
    target.btnInstall = Utils.castView(view, R.id.btnInstall, "field 'btnInstall'", Button.class);
    this.buttonView = view;
    view.setOnClickListener(new InstallClickListener(target));
  }

  public final View buttonView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
