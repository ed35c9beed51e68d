/*
 * Binds the error-and-retry views of a base fragment layout: a retry button, the error container,
 * a progress bar and an extra text, all under a ConstraintLayout root. It has no inflate, so a
 * caller passes an already inflated root to bind. bind resolves each child by id through find and
 * throws on the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.std.ichat.app.R;

/**
 * View binding for the layout fragment_base.
 */
public final class FragmentBaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnTry;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final ProgressBar tryProgressBar;

    @NonNull
    public final TextView txtExtra;

    public FragmentBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnTry,
            @NonNull LinearLayout errorContainer,
            @NonNull ProgressBar tryProgressBar,
            @NonNull TextView txtExtra) {
        this.rootView = rootView;
        this.btnTry = btnTry;
        this.errorContainer = errorContainer;
        this.tryProgressBar = tryProgressBar;
        this.txtExtra = txtExtra;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static FragmentBaseBinding bind(@NonNull View rootView) {
        // The given view must be a ConstraintLayout or the cast throws; the lookups then run in
        // argument order.
        return new FragmentBaseBinding((ConstraintLayout) rootView,
                (Button) find(rootView, R.id.btnTry),
                (LinearLayout) find(rootView, R.id.errorContainer),
                (ProgressBar) find(rootView, R.id.tryProgressBar),
                (TextView) find(rootView, R.id.txtExtra));
    }

    /**
     * Turns a null lookup into an exception naming the missing id's resource name, so binding
     * never yields a null field.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
