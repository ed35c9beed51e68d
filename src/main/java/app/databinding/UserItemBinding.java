/*
 * Binds an already-inflated user list item. bind looks up nine child IDs in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Six children are stored in
 * fields, while chatButton, linearLayout and the child whose ID is root must be present but are
 * not kept. The stored root is the view passed to bind, cast to ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.std.ichat.app.R;

import androidx.viewbinding.ViewBinding;

public final class UserItemBinding implements ViewBinding {

    /**
     * The root view of this binding object.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The ImageView view
     */
    @NonNull
    public final ImageView imgAvatar;

    /**
     * The ImageView view
     */
    @NonNull
    public final ImageView imgDelete;

    /**
     * The ImageView view
     */
    @NonNull
    public final ImageView imgVerified;

    /**
     * The ImageView view
     */
    @NonNull
    public final ImageView likeButton;

    /**
     * The TextView view
     */
    @NonNull
    public final TextView txtName;

    /**
     * The TextView view
     */
    @NonNull
    public final TextView txtOnline;

    /**
     * Only stores the views; bind is the path that checks each one exists.
     */
    public UserItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgAvatar,
                           @NonNull ImageView imgDelete, @NonNull ImageView imgVerified,
                           @NonNull ImageView likeButton, @NonNull TextView txtName,
                           @NonNull TextView txtOnline) {
        this.root = root;
        this.imgAvatar = imgAvatar;
        this.imgDelete = imgDelete;
        this.imgVerified = imgVerified;
        this.likeButton = likeButton;
        this.txtName = txtName;
        this.txtOnline = txtOnline;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Unlike inflate in other bindings, this takes a view that was already created, so the caller
     * owns inflation and attachment.
     */
    @NonNull
    public static UserItemBinding bind(@NonNull View rootView) {
        // chatButton must exist but is only checked; the found view is not stored.
        int id = R.id.chatButton;
        ImageView chatButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (chatButton != null) {
            id = R.id.imgAvatar;
            ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar != null) {
                id = R.id.imgDelete;
                ImageView imgDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgDelete != null) {
                    id = R.id.imgVerified;
                    ImageView imgVerified = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgVerified != null) {
                        id = R.id.likeButton;
                        ImageView likeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (likeButton != null) {
                            // linearLayout is likewise required but not stored.
                            id = R.id.linearLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout != null) {
                                id = R.id.root;
                                // This local is a CardView child that happens to have the ID root;
                                // it is only checked, while the stored root is rootView itself.
                                CardView root = (CardView) ViewBindings.findChildViewById(rootView, id);
                                if (root != null) {
                                    id = R.id.txtName;
                                    TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtName != null) {
                                        id = R.id.txtOnline;
                                        TextView txtOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtOnline != null) {
                                            // Reached only when all nine lookups succeed; rootView
                                            // must itself be a ConstraintLayout or this cast
                                            // throws.
                                            return new UserItemBinding((ConstraintLayout) rootView,
                                                    imgAvatar, imgDelete, imgVerified, likeButton,
                                                    txtName, txtOnline);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the ID that failed; for example, if imgVerified is absent, the message names
        // imgVerified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
