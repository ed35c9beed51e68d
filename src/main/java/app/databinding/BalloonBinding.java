/*
 * Holds the views of a balloon popup under broad types such as ViewGroup and View. The constructor
 * takes a FrameLayout root and records variant 1. getRoot reads variant to choose which concrete
 * type to cast the root to before returning it, so variant must match the real root type.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import androidx.viewbinding.ViewBinding;

public final class BalloonBinding implements ViewBinding {
    /**
     * Selects the root view type: 0 for a ConstraintLayout root, otherwise a FrameLayout root.
     */
    public final int variant;

    /**
     * Typed ViewGroup so it can hold either root type that variant selects.
     */
    @NonNull
    public final ViewGroup root;

    @NonNull
    public final ViewGroup panelLayout;

    /**
     * Stored as View although the constructor requires an AppCompatImageView; callers needing
     * image methods must cast it back.
     */
    @NonNull
    public final View imageView;

    @NonNull
    public final View radiusLayout;

    @NonNull
    public final ViewGroup containerLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View overlayLayout;

    public BalloonBinding(@NonNull FrameLayout root, @NonNull FrameLayout panelLayout,
                          @NonNull AppCompatImageView imageView,
                          @NonNull RadiusLayout radiusLayout,
                          @NonNull FrameLayout containerLayout,
                          @NonNull VectorTextView textView,
                          @NonNull FrameLayout overlayLayout) {
        // Fixed at 1 because this constructor receives a FrameLayout root; getRoot depends on it
        // to take the FrameLayout branch.
        this.variant = 1;
        this.root = root;
        this.panelLayout = panelLayout;
        this.imageView = imageView;
        this.radiusLayout = radiusLayout;
        this.containerLayout = containerLayout;
        this.textView = textView;
        this.overlayLayout = overlayLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup root = this.root;
        // Case 0 casts to ConstraintLayout, which would throw ClassCastException on a FrameLayout
        // root.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (FrameLayout) root;
        }
    }
}
