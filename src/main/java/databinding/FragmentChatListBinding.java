/*
 * Holds typed references to the views of fragment_chat_list: a ConstraintLayout root, a
 * RecyclerView and two LottieAnimationViews. There is no inflate or bind, so callers pass views
 * already found. getRoot returns that root.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for the layout fragment_chat_list.
 */
public final class FragmentChatListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieLike;

    /**
     * A LottieAnimationView, not a ProgressBar, so code driving it must use the Lottie API.
     */
    @NonNull
    public final LottieAnimationView progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentChatListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottieLike,
            @NonNull LottieAnimationView progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.lottieLike = lottieLike;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
