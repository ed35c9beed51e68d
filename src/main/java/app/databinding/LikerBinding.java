/*
 * Binds the liker list screen. inflate looks up adLayout, empty, moreProgress, recyclerView,
 * refreshLayout and txtInfo in that order. The progress include is wrapped through
 * ProgressIncludeBinding.bind. The first missing ID is named in a NullPointerException. adLayout
 * and txtInfo must be present, but neither is kept in a field. Fields use broad types, with header
 * holding the ProgressIncludeBinding as Object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.std.ichat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout activity_liker.
 */
public final class LikerBinding implements ViewBinding {

    /**
     * Layout variant of this binding; always 0 here.
     */
    public final int variant;

    /**
     * inflate casts the inflated root to ConstraintLayout, so the layout's root element must be
     * one.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The LottieAnimationView view
     */
    @NonNull
    public final View animationView;

    /**
     * The ProgressIncludeBinding view
     */
    @NonNull
    public final Object header;

    /**
     * The RecyclerView view
     */
    @NonNull
    public final View recyclerView;

    /**
     * The SwipeRefreshLayout view
     */
    @NonNull
    public final View refreshLayout;

    /**
     * Receives the txtInfo TextView but keeps no field for it; header stores the
     * ProgressIncludeBinding as Object, so callers cast it back.
     */
    public LikerBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animationView,
                        @NonNull ProgressIncludeBinding header,
                        @NonNull RecyclerView recyclerView,
                        @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textView) {
        // getRoot reads this value but returns root whatever it is.
        this.variant = 0;
        this.root = root;
        this.animationView = animationView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        int variant = this.variant;
        return root;
    }

    @NonNull
    public static LikerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller adds getRoot to a container.
        View root = inflater.inflate(R.layout.activity_liker, null, false);
        // adLayout is only checked for presence; the found view is discarded.
        int id = R.id.adLayout;
        if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
            id = R.id.empty;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
            if (animationView != null) {
                id = R.id.moreProgress;
                View progressView = ViewBindings.findChildViewById(root, id);
                if (progressView != null) {
                    // bind throws its own exception if the include lacks loading_progress.
                    ProgressIncludeBinding progressInclude = ProgressIncludeBinding.bind(progressView);
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                    if (recyclerView != null) {
                        id = R.id.refreshLayout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                        if (refreshLayout != null) {
                            // txtInfo must exist or inflate fails, even though it only flows into
                            // the constructor.
                            id = R.id.txtInfo;
                            TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
                            if (textView != null) {
                                return new LikerBinding((ConstraintLayout) root, animationView,
                                        progressInclude, recyclerView, refreshLayout, textView);
                            }
                        }
                    }
                }
            }
        }
        // id names the first missing view; for example, if adLayout exists but empty does not, id
        // is still R.id.empty here.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
