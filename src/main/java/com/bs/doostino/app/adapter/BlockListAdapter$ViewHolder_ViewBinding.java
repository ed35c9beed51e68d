/*
 * Fills a blocked-user row's holder with its name, status, online label, avatar and blur views,
 * looking each one up by required id. The avatar is the only clickable view, and its debounced
 * clicks go to the holder's imgAvatar.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;

public class BlockListAdapter$ViewHolder_ViewBinding implements Unbinder {

    public BlockListAdapter$ViewHolder_ViewBinding(BlockListAdapter.ViewHolder holder, View view) {
        holder.txtName = Utils.castView(Utils.findRequiredView(view, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtStatus = Utils.castView(Utils.findRequiredView(view, R.id.txtStatus, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
        // The avatar is both a field and a click target, so its lookup description names both, and
        // a missing id fails with that text.
        View view2 = Utils.findRequiredView(view, R.id.imgAvatar, "field 'imgAvatar' and method 'imgAvatar'");
        holder.imgAvatar = Utils.castView(view2, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.imgAvatarView = view2;
        view2.setOnClickListener(new ImgAvatarClickListener(holder));

        holder.txtOnline = Utils.castView(Utils.findRequiredView(view, R.id.txtOnline, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
        holder.blurview = Utils.castView(Utils.findRequiredView(view, R.id.blurview, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
    }

    /**
     * Holds the avatar view that carries the listener; unbind leaves it set.
     */
    public final View imgAvatarView;

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
