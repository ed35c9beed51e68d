/*
 * Holds the views of a list screen: an animation view, a text view, a progress include, a recycler
 * view and a toolbar on a ConstraintLayout root. The constructor only assigns them, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {

    /**
     * The root view of this binding object.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The LottieAnimationView view
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Filled from the constructor's last parameter, placed after toolbar rather than in
     * declaration order.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * The ProgressIncludeBinding view
     */
    @NonNull
    public final ProgressIncludeBinding progressInclude;

    /**
     * The RecyclerView view
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The Toolbar view
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Fields are assigned by name, so the parameter order here, not the field order, is what
     * callers must follow.
     */
    public ListScreenBinding(@NonNull ConstraintLayout root,
                             @NonNull LottieAnimationView animationView,
                             @NonNull ProgressIncludeBinding progressInclude,
                             @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
                             @NonNull TextView emptyText) {
        this.root = root;
        this.animationView = animationView;
        this.progressInclude = progressInclude;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root exactly as it was passed to the constructor.
        return root;
    }
}
