/*
 * Holds the views of a group screen built from one of two layouts, told apart by variant. Each
 * constructor fills the same fields, which are typed as View or Object so that both layouts fit.
 * Code reading actionView or header must check variant before casting them to a concrete type.
 * getRoot ignores variant because both layouts have a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class BalloonGroupBinding implements ViewBinding {

    /**
     * Which constructor built this binding: 0 for the toolbar layout, 1 for the button layout.
     */
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout in variant 0 and a FloatingActionButton in variant 1.
     */
    @NonNull
    public final View actionView;

    /**
     * The RecyclerView view
     */
    @NonNull
    public final View recyclerView;

    @NonNull
    public final View animationView;

    /**
     * Object because it is a Toolbar in variant 0 but a ProgressIncludeBinding, which is not a
     * View, in variant 1.
     */
    @NonNull
    public final Object header;

    @NonNull
    public final TextView textView;

    /**
     * Toolbar layout; note that the parameter order differs from the other constructor, with
     * animationView before recyclerView and header as a Toolbar.
     */
    public BalloonGroupBinding(@NonNull ConstraintLayout root,
                               @NonNull ConstraintLayout actionView,
                               @NonNull LottieAnimationView animationView,
                               @NonNull RecyclerView recyclerView, @NonNull Toolbar header,
                               @NonNull TextView textView) {
        // 0 tells readers that header is a Toolbar and actionView is a ConstraintLayout.
        this.variant = 0;
        this.root = root;
        this.actionView = actionView;
        this.recyclerView = recyclerView;
        this.animationView = animationView;
        this.header = header;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        int variant = this.variant;
        // Both variants store a ConstraintLayout root, so no branch on variant is needed.
        return root;
    }

    public BalloonGroupBinding(@NonNull ConstraintLayout root,
                               @NonNull LottieAnimationView animationView,
                               @NonNull FloatingActionButton actionView,
                               @NonNull ProgressIncludeBinding header,
                               @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        // 1 tells readers that header is a ProgressIncludeBinding and actionView is a
        // FloatingActionButton.
        this.variant = 1;
        this.root = root;
        this.animationView = animationView;
        this.actionView = actionView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
