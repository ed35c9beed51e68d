package com.bs.doostino.app.activity.liker.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.std.ichat.app.R;

import binding.ViewFinder;

public class LikerViewHolder_ViewBinding implements Unbinder {
    /**
     * Each row view is looked up by its id and cast to the field's type, so the row layout must
     * provide all six ids with matching view types.
     */
    public LikerViewHolder_ViewBinding(LikerViewHolder target, View source) {
        target.txtName = ViewFinder.castView(ViewFinder.findRequiredView(R.id.txtName, source, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        target.imgAvatar = ViewFinder.castView(ViewFinder.findRequiredView(R.id.imgAvatar, source, "field 'imgAvatar'"), R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        target.likeButton = ViewFinder.castView(ViewFinder.findRequiredView(R.id.likeButton, source, "field 'likeButton'"), R.id.likeButton, "field 'likeButton'", ImageView.class);
        target.imgVerified = ViewFinder.castView(ViewFinder.findRequiredView(R.id.imgVerified, source, "field 'imgVerified'"), R.id.imgVerified, "field 'imgVerified'", ImageView.class);
        target.imgDelete = ViewFinder.castView(ViewFinder.findRequiredView(R.id.imgDelete, source, "field 'imgDelete'"), R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        target.txtOnline = ViewFinder.castView(ViewFinder.findRequiredView(R.id.txtOnline, source, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
