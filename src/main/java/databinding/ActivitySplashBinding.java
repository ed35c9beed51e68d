/*
 * Holds typed references to the views of activity_splash: a ConstraintLayout root, a button, two
 * LinearLayouts, a DotProgressBar and two texts. There is no inflate or bind, so a caller must
 * find each view and pass it to the constructor. getRoot returns the root that was given.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

/**
 * View binding for the layout activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout layoutLaw;

    /**
     * A DotProgressBar from its own library, so the view passed here must be of that class.
     */
    @NonNull
    public final DotProgressBar progress;

    @NonNull
    public final TextView txtLaw;

    @NonNull
    public final TextView txtVersion;

    public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnContinue,
            @NonNull LinearLayout content,
            @NonNull LinearLayout layoutLaw,
            @NonNull DotProgressBar progress,
            @NonNull TextView txtLaw,
            @NonNull TextView txtVersion) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.content = content;
        this.layoutLaw = layoutLaw;
        this.progress = progress;
        this.txtLaw = txtLaw;
        this.txtVersion = txtVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
