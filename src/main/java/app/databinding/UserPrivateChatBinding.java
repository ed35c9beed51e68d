/*
 * Holds a private message list screen's views under a ConstraintLayout root: an empty-state
 * animation, an included progress block, a list and a pull-to-refresh container. It only stores
 * what the constructor receives and has no inflate or bind.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for the layout activity_user_private_message.
 */
public final class UserPrivateChatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView empty;

    /**
     * A nested binding for the included progress view; its views are reached through it.
     */
    @NonNull
    public final ProgressIncludeBinding moreProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public UserPrivateChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView empty,
            @NonNull ProgressIncludeBinding moreProgress,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.empty = empty;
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
