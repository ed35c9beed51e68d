/*
 * Binds a notice list screen: an empty-state animation, an included progress block and a list
 * under a ConstraintLayout root. inflate builds the layout, optionally adds it to a parent, and
 * hands the root to bind. bind resolves each child through find in argument order, and any missing
 * one throws with its id name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.std.ichat.app.R;

/**
 * View binding for the layout fragment_notice.
 */
public final class FragmentNoticeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView empty;

    /**
     * A nested binding wrapped around the included view with id moreProgress; its own views are
     * reached through it.
     */
    @NonNull
    public final ProgressIncludeBinding moreProgress;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView empty,
            @NonNull ProgressIncludeBinding moreProgress,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.empty = empty;
        this.moreProgress = moreProgress;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the explicit addView below rather than by the inflater, so
        // bind always gets the layout's own root.
        View root = inflater.inflate(R.layout.fragment_notice, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static FragmentNoticeBinding bind(@NonNull View rootView) {
        return new FragmentNoticeBinding((ConstraintLayout) rootView,
                (LottieAnimationView) find(rootView, R.id.empty),
                ProgressIncludeBinding.bind(find(rootView, R.id.moreProgress)),
                (RecyclerView) find(rootView, R.id.recyclerView));
    }

    /**
     * Never returns null; a missing child throws with the resource name of the id.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
