/*
 * Holds an animation view, a progress bar and a recycler view on a ConstraintLayout root. The
 * constructor only assigns them, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LoadingListBinding implements ViewBinding {

    /**
     * Top-level view returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The LottieAnimationView view
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * The ProgressBar view
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The RecyclerView view
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Plain assignment; presence of each view is the caller's responsibility, since nothing here
     * looks them up.
     */
    public LoadingListBinding(@NonNull ConstraintLayout root,
                              @NonNull LottieAnimationView animationView,
                              @NonNull ProgressBar progressBar,
                              @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
