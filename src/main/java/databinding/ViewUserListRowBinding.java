/*
 * Holds typed references to the fourteen child views of view_user_list_row under a
 * ConstraintLayout root. They are images, texts, two RealtimeBlurViews and a plain View. There is
 * no inflate, so callers inflate the row themselves and pass its root to bind. bind finds each
 * child by id through find and hands them to the constructor in order. The first missing id throws
 * with its resource name.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.std.ichat.app.R;

/**
 * View binding for the layout view_user_list_row.
 */
public final class ViewUserListRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RealtimeBlurView blurview;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgBlock;

    /**
     * imgVIP and imgVip are distinct fields bound from distinct ids, R.id.imgVIP and R.id.imgVip.
     * Resource ids are case-sensitive, so the layout must declare both.
     */
    @NonNull
    public final ImageView imgVIP;

    @NonNull
    public final ImageView imgVerified;

    @NonNull
    public final TextView txtDistance;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtOnline;

    @NonNull
    public final TextView txtStatus;

    /**
     * A second RealtimeBlurView, found under its own id and held separately from blurview.
     */
    @NonNull
    public final RealtimeBlurView lockView;

    @NonNull
    public final ImageView imgVip;

    /**
     * A plain View, so bind stores it without a cast and any view class is accepted under this id.
     */
    @NonNull
    public final View onlineIndicator;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final TextView txtVisitDate;

    /**
     * The parameters include five ImageViews and six TextViews. A swapped pair of the same type
     * compiles and binds the wrong view.
     */
    public ViewUserListRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull RealtimeBlurView blurview,
            @NonNull ImageView imgAvatar,
            @NonNull ImageView imgBlock,
            @NonNull ImageView imgVIP,
            @NonNull ImageView imgVerified,
            @NonNull TextView txtDistance,
            @NonNull TextView txtName,
            @NonNull TextView txtOnline,
            @NonNull TextView txtStatus,
            @NonNull RealtimeBlurView lockView,
            @NonNull ImageView imgVip,
            @NonNull View onlineIndicator,
            @NonNull TextView secondaryView,
            @NonNull TextView txtVisitDate) {
        this.rootView = rootView;
        this.blurview = blurview;
        this.imgAvatar = imgAvatar;
        this.imgBlock = imgBlock;
        this.imgVIP = imgVIP;
        this.imgVerified = imgVerified;
        this.txtDistance = txtDistance;
        this.txtName = txtName;
        this.txtOnline = txtOnline;
        this.txtStatus = txtStatus;
        this.lockView = lockView;
        this.imgVip = imgVip;
        this.onlineIndicator = onlineIndicator;
        this.secondaryView = secondaryView;
        this.txtVisitDate = txtVisitDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static ViewUserListRowBinding bind(@NonNull View rootView) {
        // The root cast is the first argument to run, so a root that is not a ConstraintLayout
        // throws ClassCastException before any child lookup.
        return new ViewUserListRowBinding((ConstraintLayout) rootView,
                (RealtimeBlurView) find(rootView, R.id.blurview),
                (ImageView) find(rootView, R.id.imgAvatar),
                (ImageView) find(rootView, R.id.imgBlock),
                (ImageView) find(rootView, R.id.imgVIP),
                (ImageView) find(rootView, R.id.imgVerified),
                (TextView) find(rootView, R.id.txtDistance),
                (TextView) find(rootView, R.id.txtName),
                (TextView) find(rootView, R.id.txtOnline),
                (TextView) find(rootView, R.id.txtStatus),
                (RealtimeBlurView) find(rootView, R.id.lockView),
                (ImageView) find(rootView, R.id.imgVip),
                find(rootView, R.id.onlineIndicator),
                (TextView) find(rootView, R.id.secondaryView),
                (TextView) find(rootView, R.id.txtVisitDate));
    }

    private static View find(View rootView, int id) {
        // Null when no view below the root has this id. It is turned into an exception so no field
        // ends up null.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message names the id through getResourceName, ending for example in
            // id/txtVisitDate when a row layout lacks that view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
