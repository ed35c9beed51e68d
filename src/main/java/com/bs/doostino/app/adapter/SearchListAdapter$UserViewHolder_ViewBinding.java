package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;

import h4.c_2;

/**
 * Fills each UserViewHolder field by id from the inflated view. Both the user row and card layouts
 * must contain every id listed here.
 */
public class SearchListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  public SearchListAdapter$UserViewHolder_ViewBinding(final SearchListAdapter.UserViewHolder target,
      View source) {
    target.txtName = c_2.a(c_2.b(R.id.txtName, source, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDistance = c_2.a(c_2.b(R.id.txtDistance, source, "field 'txtDistance'"), R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.blurview = c_2.a(c_2.b(R.id.blurview, source, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
    target.txtStatus = c_2.a(c_2.b(R.id.txtStatus, source, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtOnline = c_2.a(c_2.b(R.id.txtOnline, source, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
    View view;
    // The avatar gets both listeners: a tap calls imgAvatar and a long press calls
    // imgAvatarLongClick. Because the avatar handles its own taps, they do not reach the item
    // view's onClick.
    view = c_2.b(R.id.imgAvatar, source, "field 'imgAvatar', method 'imgAvatar', and method 'imgAvatarLongClick'");
    target.imgAvatar = c_2.a(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    this.avatarView = view;
    view.setOnClickListener(new AvatarClickListener(target));
    view.setOnLongClickListener(new AvatarLongClickListener(target));
    target.imgVIP = c_2.a(c_2.b(R.id.imgVIP, source, "field 'imgVIP'"), R.id.imgVIP, "field 'imgVIP'", ImageView.class);
    target.imgBlock = c_2.a(c_2.b(R.id.imgBlock, source, "field 'imgBlock'"), R.id.imgBlock, "field 'imgBlock'", ImageView.class);
    target.imgVerified = c_2.a(c_2.b(R.id.imgVerified, source, "field 'imgVerified'"), R.id.imgVerified, "field 'imgVerified'", ImageView.class);
    target.imgPin = c_2.a(c_2.b(R.id.imgPin, source, "field 'imgPin'"), R.id.imgPin, "field 'imgPin'", ImageView.class);
    target.imgHasBuy = c_2.a(c_2.b(R.id.imgHasBuy, source, "field 'imgHasBuy'"), R.id.imgHasBuy, "field 'imgHasBuy'", ImageView.class);
  }

  public final View avatarView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
