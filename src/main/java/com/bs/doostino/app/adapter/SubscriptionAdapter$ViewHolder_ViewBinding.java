/*
 * Attaches the subscription row's views to the ViewHolder's fields. Clicks on the whole row and on
 * its radio button go to the same row handler through separate debounced listeners.
 * findRequiredView throws if the layout lacks any of the four ids, and ButterKnife.bind in the
 * holder's constructor finds this class by name.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;


public class SubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscriptionAdapter$ViewHolder_ViewBinding(final SubscriptionAdapter.ViewHolder target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.row, "field 'row' and method 'row'");
    target.row = view;
    this.rowView = view;
    view.setOnClickListener(new RowClickListener(target));
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgIcon = Utils.castView(Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    // The radio gets its own listener because, being clickable, it consumes its taps before the
    // row listener can see them.
    view = Utils.findRequiredView(source, R.id.radioSelected, "field 'radioSelected' and method 'row'");
    target.radioSelected = Utils.castView(view, R.id.radioSelected, "field 'radioSelected'", RadioButton.class);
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
