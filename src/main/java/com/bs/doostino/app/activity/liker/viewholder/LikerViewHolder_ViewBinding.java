/*
 * Fills LikerViewHolder's six view fields from the row view by ID. Each lookup uses
 * findRequiredView, which fails naming the field if the ID is missing, then castView checks that
 * the view is a TextView or ImageView. Everything happens in the constructor, so LikerViewHolder's
 * bind can use all the fields once binding is done.
 */
package com.bs.doostino.app.activity.liker.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;


public class LikerViewHolder_ViewBinding implements Unbinder {
    public LikerViewHolder_ViewBinding(LikerViewHolder target, View source) {
        target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        target.imgAvatar = Utils.castView(Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'"), R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        target.likeButton = Utils.castView(Utils.findRequiredView(source, R.id.likeButton, "field 'likeButton'"), R.id.likeButton, "field 'likeButton'", ImageView.class);
        target.imgVerified = Utils.castView(Utils.findRequiredView(source, R.id.imgVerified, "field 'imgVerified'"), R.id.imgVerified, "field 'imgVerified'", ImageView.class);
        target.imgDelete = Utils.castView(Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'"), R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        target.txtOnline = Utils.castView(Utils.findRequiredView(source, R.id.txtOnline, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
    }

    /**
     * Fields stay set after unbind, so a holder keeps its views for as long as it lives.
     */
    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
