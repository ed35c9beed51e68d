package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import androidx.viewbinding.ViewBindings;
import com.std.ichat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ProgressIncludeBinding implements ViewBinding {

    /**
     * The root view of this binding object.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The LinearLayout view
     */
    @NonNull
    public final LinearLayout progressLayout;

    public ProgressIncludeBinding(@NonNull LinearLayout root, @NonNull LinearLayout progressLayout) {
        this.root = root;
        this.progressLayout = progressLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The given view must be a LinearLayout. It is stored as both root and progressLayout.
     * loading_progress must be present, but it is only checked, not kept.
     */
    @NonNull
    public static ProgressIncludeBinding bind(@NonNull View rootView) {
        int id = R.id.loading_progress;
        DotProgressBar loadingProgress = (DotProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the view is not a LinearLayout.
        LinearLayout progressLayout = (LinearLayout) rootView;
        return new ProgressIncludeBinding(progressLayout, progressLayout);
    }
}
