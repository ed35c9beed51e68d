/*
 * Holds typed references to a liveness screen's root and its four child views, so callers don't
 * look them up by id. The static inflate builds the layout with no parent and checks each required
 * child in a fixed order. It throws on the first one missing, naming its id. The constructor only
 * stores what it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.std.ichat.app.R;

/**
 * View binding for the layout activity_liveness.
 */
public final class ActivityLivenessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnCapture;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TextView statusText;

    public ActivityLivenessBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCapture,
            @NonNull ImageView btnClose,
            @NonNull PreviewView previewView,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.btnCapture = btnCapture;
        this.btnClose = btnClose;
        this.previewView = previewView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLivenessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must attach the root itself,
        // and no parent layout params are applied.
        View root = inflater.inflate(R.layout.activity_liveness, null, false);
        // id is reused across the checks so that, when the chain falls through, it still holds the
        // first id not found; e.g. if btnCapture and btnClose exist but previewView doesn't, id
        // ends as R.id.previewView.
        int id = R.id.btnCapture;
        Button btnCapture = ViewBindings.findChildViewById(root, id);
        if (btnCapture != null) {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(root, id);
            if (btnClose != null) {
                id = R.id.previewView;
                PreviewView previewView = ViewBindings.findChildViewById(root, id);
                if (previewView != null) {
                    id = R.id.statusText;
                    TextView statusText = ViewBindings.findChildViewById(root, id);
                    if (statusText != null) {
                        // The cast assumes the layout's top element is a ConstraintLayout,
                        // otherwise this throws ClassCastException.
                        return new ActivityLivenessBinding((ConstraintLayout) root, btnCapture, btnClose, previewView, statusText);
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
