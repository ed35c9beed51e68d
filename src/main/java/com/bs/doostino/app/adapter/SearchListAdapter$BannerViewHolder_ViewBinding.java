package com.bs.doostino.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;


/**
 * Binds only the ad container, so adLayout must exist in the banner row layout.
 */
public class SearchListAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  public SearchListAdapter$BannerViewHolder_ViewBinding(SearchListAdapter.BannerViewHolder target,
      View source) {
    target.adlayout = Utils.castView(Utils.findRequiredView(source, R.id.adLayout, "field 'adlayout'"), R.id.adLayout, "field 'adlayout'", ViewGroup.class);
  }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
