/*
 * Binds one list row's views onto a BlockListAdapter.ViewHolder. It also wires the avatar and
 * message button clicks to the holder's imgAvatar and btnMessage methods through debouncing
 * listeners. Both clickable views are kept in fields.
 */
package com.bs.doostino.app.activity.block;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;

public class BlockListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public final View imgAvatarView;

  public final View btnMessageView;

  public BlockListAdapter$ViewHolder_ViewBinding(BlockListAdapter.ViewHolder target, View source) {
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
    target.txtStatus = Utils.castView(Utils.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // This view backs both a field and a click method, so it is looked up once and then reused for
    // the cast and for the listener.
    View view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'imgAvatar'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    // The listener extends ButterKnife's DebouncingOnClickListener. It ignores clicks that arrive
    // before its posted re-enable runs on the main thread, so a double tap sends one profile
    // request, not two.
    imgAvatarView.setOnClickListener(new ImgAvatarClickListener(target));
    target.txtOnline = Utils.castView(Utils.findRequiredView(source, R.id.txtOnline, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
    target.imgBlock = Utils.castView(Utils.findRequiredView(source, R.id.imgBlock, "field 'imgBlock'"), R.id.imgBlock, "field 'imgBlock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'btnMessage'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", Button.class);
    btnMessageView = view;
    // Debounced the same way, so a quick double tap on the button opens a single sheet or dialog.
    btnMessageView.setOnClickListener(new BtnMessageClickListener(target));
    target.blurview = Utils.castView(Utils.findRequiredView(source, R.id.blurview, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
  }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
