/*
 * Holds a notification list screen's views under a ConstraintLayout root: an empty-state
 * animation, a clear button, an included progress block, a list and a pull-to-refresh container.
 * There is no inflate or bind. Instances are built only by the constructor, which stores the given
 * references unchanged.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for the layout fragment_notification.
 */
public final class FragmentNotifBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView empty;

    @NonNull
    public final FloatingActionButton floatClear;

    /**
     * A nested binding, not a plain view; its own views are reached through it.
     */
    @NonNull
    public final ProgressIncludeBinding moreProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public FragmentNotifBinding(@NonNull ConstraintLayout rootView,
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
        // Returns the constructor's root as given.
        return rootView;
    }
}
