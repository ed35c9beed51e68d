/*
 * Holds the views of the admin user message screen and builds them from its inflated layout.
 * inflate creates the layout with no parent and then looks up each required child by ID in a fixed
 * order. One id variable is reused so that the first missing view is named in the
 * NullPointerException. The progress child goes through ProgressIncludeBinding.bind, which also
 * throws if its own loading_progress view is absent. The inflated root is cast to ConstraintLayout
 * and is what getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.std.ichat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout activity_admin_user_message.
 */
public final class AdminUserMessageBinding implements ViewBinding {

    /**
     * Top-level view of the layout; inflate casts the inflated root to ConstraintLayout, so the
     * layout's root element must be one.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The LottieAnimationView view
     */
    @NonNull
    public final LottieAnimationView animationView;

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
     * The SwipeRefreshLayout view
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The TabLayout view
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The Toolbar view
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The TextView view
     */
    @NonNull
    public final TextView titleText;

    /**
     * Only stores the given views; no presence check happens here, so inflate is the path that
     * guarantees every field refers to a real view.
     */
    public AdminUserMessageBinding(@NonNull ConstraintLayout root,
                                   @NonNull LottieAnimationView animationView,
                                   @NonNull ProgressIncludeBinding progressInclude,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull SwipeRefreshLayout refreshLayout,
                                   @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
                                   @NonNull TextView titleText) {
        this.root = root;
        this.animationView = animationView;
        this.progressInclude = progressInclude;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AdminUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToParent false, so the caller must add getRoot to
        // a container itself.
        View root = inflater.inflate(R.layout.activity_admin_user_message, null, false);
        // id always holds the ID currently being looked up, so when any lookup returns null the
        // code after the nested checks names exactly that view. For example, if moreProgress is
        // absent, id is still R.id.moreProgress when the exception is built.
        int id = R.id.empty;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
        if (animationView != null) {
            id = R.id.moreProgress;
            View progressView = ViewBindings.findChildViewById(root, id);
            if (progressView != null) {
                // bind throws its own exception if the include lacks loading_progress, before
                // recyclerView is ever looked up.
                ProgressIncludeBinding progressInclude = ProgressIncludeBinding.bind(progressView);
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    id = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout =
                            (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                    if (refreshLayout != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
                        if (tabLayout != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                            if (toolbar != null) {
                                id = R.id.txtTitle;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (titleText != null) {
                                    // Reached only when all seven lookups returned a view.
                                    return new AdminUserMessageBinding((ConstraintLayout) root,
                                            animationView, progressInclude, recyclerView,
                                            refreshLayout, tabLayout, toolbar, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable resource name for the error
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
