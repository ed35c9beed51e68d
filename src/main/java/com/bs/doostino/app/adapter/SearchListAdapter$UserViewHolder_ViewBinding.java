/*
 * Finds each view of a user row or card by id, casts it to its widget type and stores it on the
 * UserViewHolder. It throws if any id is absent from the inflated layout. ButterKnife.bind in the
 * holder's constructor locates this class by name, so both the row and the card layouts must hold
 * every id used here. Only the avatar gets listeners: a debounced click goes to imgAvatar and a
 * long press goes to imgAvatarLongClick.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;


public class SearchListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  public SearchListAdapter$UserViewHolder_ViewBinding(final SearchListAdapter.UserViewHolder target,
      View source) {
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDistance = Utils.castView(Utils.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'"), R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.blurview = Utils.castView(Utils.findRequiredView(source, R.id.blurview, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
    target.txtStatus = Utils.castView(Utils.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtOnline = Utils.castView(Utils.findRequiredView(source, R.id.txtOnline, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
    View view;
    // The avatar is looked up once and reused for the field, the kept avatarView reference and
    // both listeners.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar', method 'imgAvatar', and method 'imgAvatarLongClick'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    this.avatarView = view;
    // With its own click listener the avatar consumes its taps, so they reach imgAvatar rather
    // than the holder's row-wide onClick.
    view.setOnClickListener(new AvatarClickListener(target));
    view.setOnLongClickListener(new AvatarLongClickListener(target));
    target.imgVIP = Utils.castView(Utils.findRequiredView(source, R.id.imgVIP, "field 'imgVIP'"), R.id.imgVIP, "field 'imgVIP'", ImageView.class);
    target.imgBlock = Utils.castView(Utils.findRequiredView(source, R.id.imgBlock, "field 'imgBlock'"), R.id.imgBlock, "field 'imgBlock'", ImageView.class);
    target.imgVerified = Utils.castView(Utils.findRequiredView(source, R.id.imgVerified, "field 'imgVerified'"), R.id.imgVerified, "field 'imgVerified'", ImageView.class);
    target.imgPin = Utils.castView(Utils.findRequiredView(source, R.id.imgPin, "field 'imgPin'"), R.id.imgPin, "field 'imgPin'", ImageView.class);
    target.imgHasBuy = Utils.castView(Utils.findRequiredView(source, R.id.imgHasBuy, "field 'imgHasBuy'"), R.id.imgHasBuy, "field 'imgHasBuy'", ImageView.class);
  }

  public final View avatarView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
