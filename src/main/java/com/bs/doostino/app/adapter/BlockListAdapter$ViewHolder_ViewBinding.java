package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;

public class BlockListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Binds the row views into the holder. Only the avatar gets a listener here; the row click is
     * set by the holder itself.
     */
    public BlockListAdapter$ViewHolder_ViewBinding(BlockListAdapter.ViewHolder holder, View view) {
        holder.txtName = Utils.a(Utils.b(R.id.txtName, view, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtStatus = Utils.a(Utils.b(R.id.txtStatus, view, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
        View view2 = Utils.b(R.id.imgAvatar, view, "field 'imgAvatar' and method 'imgAvatar'");
        holder.imgAvatar = Utils.a(view2, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.imgAvatarView = view2;
        // Avatar clicks go through a debounced listener that is separate from the row's own click
        // handler.
        view2.setOnClickListener(new ImgAvatarClickListener(holder));

        holder.txtOnline = Utils.a(Utils.b(R.id.txtOnline, view, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
        holder.blurview = Utils.a(Utils.b(R.id.blurview, view, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
    }

    public final View imgAvatarView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
