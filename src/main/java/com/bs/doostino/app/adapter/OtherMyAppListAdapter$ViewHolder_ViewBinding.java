package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.std.ichat.app.R;

import h4.c_2;

/**
 * Fills each ViewHolder field by id from the inflated row, so every id listed here must exist in
 * the row layout.
 */
public class OtherMyAppListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OtherMyAppListAdapter$ViewHolder_ViewBinding(final OtherMyAppListAdapter.ViewHolder target,
      View source) {
    target.txtName = c_2.a(c_2.b(R.id.txtName, source, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDesc = c_2.a(c_2.b(R.id.txtDesc, source, "field 'txtDesc'"), R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.imgIcon = c_2.a(c_2.b(R.id.imgIcon, source, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.cardView = c_2.a(c_2.b(R.id.cardView, source, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
    View view;
    // The install button is bound as a field and also gets the click listener that calls
    // btnInstall. The view is kept in buttonView.
    view = c_2.b(R.id.btnInstall, source, "field 'btnInstall' and method 'btnInstall'");
    target.btnInstall = c_2.a(view, R.id.btnInstall, "field 'btnInstall'", Button.class);
    this.buttonView = view;
    view.setOnClickListener(new InstallClickListener(target));
  }

  public final View buttonView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
