/*
 * Holds typed references to the views of activity_viewer. The root is a ConstraintLayout, and the
 * children are a Lottie animation, a floating button, an included progress layout, a RecyclerView
 * and a SwipeRefreshLayout. Construction is left to callers, who must supply every view non-null.
 * getRoot returns the root passed in.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.ProgressIncludeBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for the layout activity_viewer.
 */
public final class ActivityViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView empty;

    @NonNull
    public final FloatingActionButton floatClear;

    /**
     * Held as the included layout's own binding, not as a View, so callers reach its views through
     * it.
     */
    @NonNull
    public final ProgressIncludeBinding moreProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stores the arguments as given with no lookup or null check. The annotations only document
     * what callers must pass.
     */
    public ActivityViewerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView empty,
            @NonNull FloatingActionButton floatClear,
            @NonNull ProgressIncludeBinding moreProgress,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.empty = empty;
        this.floatClear = floatClear;
        this.moreProgress = moreProgress;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
