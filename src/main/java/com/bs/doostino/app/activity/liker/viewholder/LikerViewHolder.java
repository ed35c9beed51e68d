/*
 * Renders one row of the likers list: bind casts the item to ProfileLikerResponse.Liker, reads the
 * liking user and sets the name, like tint, verified badge, delete icon, avatar and online label.
 * The signed-in user from SessionStore decides what is visible: unless that user is VIP or admin,
 * the name is blurred and the avatar is circle-cropped and blurred; only VIPs see the delete icon.
 * Views are bound once in the constructor and reused on every bind call.
 */
package com.bs.doostino.app.activity.liker.viewholder;

import androidx.core.view.ViewCompat;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.ProfileLikerResponse;
import com.bs.doostino.app.model.Users;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.std.ichat.app.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import recycler.BaseViewHolder;

public class LikerViewHolder extends BaseViewHolder {

    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.likeButton)
    ImageView likeButton;
    @BindView(R.id.imgVerified)
    ImageView imgVerified;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.txtOnline)
    TextView txtOnline;

    public LikerViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_user_like_card);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(Object item) {
        // The cast throws ClassCastException if the adapter passes any other item type.
        ProfileLikerResponse.Liker liker = (ProfileLikerResponse.Liker) item;
        Users.User user = liker.getLiker();

        txtName.setText(user.getName());

        //Is Blur
        boolean isVIP = SessionStore.getUser(txtName.getContext()).isVIP();
        boolean isAdmin = SessionStore.getUser(txtName.getContext()).isAdmin();
        if (!isVIP && !isAdmin) {
            txtName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The radius is 23 + 1f = 24f; the software layer is needed because BlurMaskFilter is
            // not drawn under hardware acceleration.
            MaskFilter mask = new BlurMaskFilter(23 + 1f, BlurMaskFilter.Blur.NORMAL);
            txtName.getPaint().setMaskFilter(mask);
        }

        //Like
        int likeResId = liker.getLiked() ? R.color.red_900 : R.color.warm_grey;
        // liked gives a red_900 tint; anything else gives warm_grey.
        ViewCompat.setBackgroundTintList(likeButton, likeButton.getContext().getResources().getColorStateList(likeResId));

        //Verified
        imgVerified.setVisibility(user.isVerified() || user.isGoldenStar() ? View.VISIBLE : View.GONE);
        // Shown if either flag is set; when both are set, the golden image wins over the green
        // verified one.
        if(user.isGoldenStar())
            imgVerified.setImageResource(R.drawable.golden);
        else
            imgVerified.setImageResource(R.drawable.baseline_verified_green_700_24dp);

        //Delete
        imgDelete.setVisibility(isVIP ? View.VISIBLE : View.GONE);

        //Avatar
        if (user.getAvatar(Users.AvatarSize.Default) == null)
            imgAvatar.setImageResource(user.getGender().equals("male") ? R.drawable.ic_male : R.drawable.ic_female);
        else{
            // When the viewer is VIP or admin the blur slot is null, but then this transformation
            // is never applied; BlurTransformation(50, 5) means radius 50 and sampling 5.
            MultiTransformation multiTransformation = new MultiTransformation(new CircleCrop(), isVIP || isAdmin ? null : new BlurTransformation(50, 5));
            // The full URL is the server string followed directly by the avatar path, so any
            // separator must already be in one of them.
            RequestBuilder<Drawable> requestBuilder = Glide.with(imgAvatar.getContext()).load(imgAvatar.getContext().getResources().getString(R.string.server) + user.getAvatar(Users.AvatarSize.Default));
            // Privileged viewers get the image unchanged, with no circle crop either.
            if(isVIP || isAdmin)
                requestBuilder.into(imgAvatar);
            else
                requestBuilder.transform(multiTransformation).into(imgAvatar);
        }


        //Online
        txtOnline.setVisibility(user.getOnline().isStatus() ? View.VISIBLE : View.GONE);
    }
}
