/*
 * Binds an admin report screen's views: an empty-state animation, a clear button, an included
 * progress block, a list and a pull-to-refresh container. inflate builds the layout and hands its
 * root to bind, which looks up each child through find. A missing child throws and stops the
 * binding. The progress field is itself a binding made from the included view, not a plain view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.std.ichat.app.R;

/**
 * View binding for the layout fragment_admin_report.
 */
public final class AdminReportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView empty;

    @NonNull
    public final FloatingActionButton floatClear;

    /**
     * Built by ProgressIncludeBinding.bind from the child with id moreProgress, not from a view
     * named progress.
     */
    @NonNull
    public final ProgressIncludeBinding progress;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Taken from the child with id refreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public AdminReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView empty,
            @NonNull FloatingActionButton floatClear,
            @NonNull ProgressIncludeBinding progress,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.empty = empty;
        this.floatClear = floatClear;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdminReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdminReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout params apply, but the inflater never attaches;
        // attaching is done by hand below so that bind receives the layout's own root rather than
        // the parent.
        View root = inflater.inflate(R.layout.fragment_admin_report, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static AdminReportBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the first missing id in this order is the one
        // reported.
        return new AdminReportBinding((ConstraintLayout) rootView,
                (LottieAnimationView) find(rootView, R.id.empty),
                (FloatingActionButton) find(rootView, R.id.floatClear),
                ProgressIncludeBinding.bind(find(rootView, R.id.moreProgress)),
                (RecyclerView) find(rootView, R.id.recyclerView),
                (SwipeRefreshLayout) find(rootView, R.id.refreshLayout));
    }

    /**
     * findChildViewById searches the children of rootView; a null result becomes a
     * NullPointerException carrying the resource name of the id.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
