/*
 * Holds typed references to the twelve child views of activity_profile under a LinearLayout root.
 * They are two images, an edit button, three RecyclerViews, a plain View, a toolbar and four
 * texts. inflate builds the layout and passes its root to bind. bind finds each child by id
 * through find and hands them to the constructor in order. A missing view stops binding with a
 * NullPointerException that names the id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.std.ichat.app.R;

/**
 * View binding for the layout activity_profile.
 */
public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final RecyclerView galleryRecyclerView;

    @NonNull
    public final ImageView imgVerified;

    @NonNull
    public final RecyclerView likerRecyclerview;

    /**
     * Kept as a plain View, so bind stores it without a cast and accepts any view class under this
     * id.
     */
    @NonNull
    public final View likerline;

    @NonNull
    public final RecyclerView storyRecyclerView;

    /**
     * An androidx Toolbar, so a framework Toolbar under the toolbar id would fail the cast in
     * bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtCredit;

    @NonNull
    public final TextView txtInfo;

    @NonNull
    public final TextView txtLiker;

    @NonNull
    public final TextView txtName;

    public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull Button btnEdit, @NonNull RecyclerView galleryRecyclerView,
            @NonNull ImageView imgVerified, @NonNull RecyclerView likerRecyclerview,
            @NonNull View likerline, @NonNull RecyclerView storyRecyclerView,
            @NonNull Toolbar toolbar, @NonNull TextView txtCredit, @NonNull TextView txtInfo,
            @NonNull TextView txtLiker, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnEdit = btnEdit;
        this.galleryRecyclerView = galleryRecyclerView;
        this.imgVerified = imgVerified;
        this.likerRecyclerview = likerRecyclerview;
        this.likerline = likerline;
        this.storyRecyclerView = storyRecyclerView;
        this.toolbar = toolbar;
        this.txtCredit = txtCredit;
        this.txtInfo = txtInfo;
        this.txtLiker = txtLiker;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the return value as the inflated root, which bind needs. With
        // attach set, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // Every find runs before the constructor, in argument order, so the first absent id throws
        // and nothing is built.
        return new ActivityProfileBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.avatar),
                (Button) find(rootView, R.id.btnEdit),
                (RecyclerView) find(rootView, R.id.galleryRecyclerView),
                (ImageView) find(rootView, R.id.imgVerified),
                (RecyclerView) find(rootView, R.id.likerRecyclerview),
                find(rootView, R.id.likerline),
                (RecyclerView) find(rootView, R.id.storyRecyclerView),
                (Toolbar) find(rootView, R.id.toolbar),
                (TextView) find(rootView, R.id.txtCredit),
                (TextView) find(rootView, R.id.txtInfo),
                (TextView) find(rootView, R.id.txtLiker),
                (TextView) find(rootView, R.id.txtName));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // concat builds the same message as the + form, joined with the package-qualified name
            // that getResourceName returns for the id.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
