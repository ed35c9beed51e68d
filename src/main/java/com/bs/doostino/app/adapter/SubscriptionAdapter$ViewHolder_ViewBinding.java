package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.std.ichat.app.R;

import h4.c_2;

/**
 * Binds the row and the radio to fields and gives each its own listener. Both listeners end in
 * row(), so tapping either one selects the package. The two views are kept in rowView and
 * radioView.
 */
public class SubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscriptionAdapter$ViewHolder_ViewBinding(final SubscriptionAdapter.ViewHolder target,
      View source) {
    View view;
    view = c_2.b(R.id.row, source, "field 'row' and method 'row'");
    target.row = view;
    this.rowView = view;
    view.setOnClickListener(new RowClickListener(target));
    target.txtTitle = c_2.a(c_2.b(R.id.txtTitle, source, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgIcon = c_2.a(c_2.b(R.id.imgIcon, source, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    view = c_2.b(R.id.radioSelected, source, "field 'radioSelected' and method 'row'");
    target.radioSelected = c_2.a(view, R.id.radioSelected, "field 'radioSelected'", RadioButton.class);
    this.radioView = view;
    view.setOnClickListener(new RadioClickListener(target));
  }

  public final View rowView;

  public final View radioView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
