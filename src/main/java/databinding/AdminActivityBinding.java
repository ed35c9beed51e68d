/*
 * Holds typed references to the views of activity_admin_message under a ConstraintLayout root.
 * They are a toolbar, a TabLayout, a SwipeRefreshLayout, a RecyclerView, a Lottie animation and an
 * included progress layout. There is no inflate or bind, so callers construct it with views
 * already found. getRoot returns the root that was passed.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.ProgressIncludeBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the layout activity_admin_message.
 */
public final class AdminActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView empty;

    /**
     * Binding of an included layout rather than a view, so its children are reached through it.
     */
    @NonNull
    public final ProgressIncludeBinding moreProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order differs from ActivityViewerBinding even though several types match, so
     * callers must follow this signature exactly.
     */
    public AdminActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView empty,
            @NonNull ProgressIncludeBinding moreProgress,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.empty = empty;
        this.moreProgress = moreProgress;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
