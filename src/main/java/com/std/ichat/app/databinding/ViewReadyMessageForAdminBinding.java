/*
 * Holds typed references to the view_ready_message_for_admin layout: a LinearLayout root and one
 * TextView. There is no inflate, so callers inflate the layout themselves and pass its root to
 * bind. bind finds txtTitle through find, which throws when the id is absent.
 */
package com.std.ichat.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.std.ichat.app.R;

/**
 * View binding for the layout view_ready_message_for_admin.
 */
public final class ViewReadyMessageForAdminBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView txtTitle;

    public ViewReadyMessageForAdminBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static ViewReadyMessageForAdminBinding bind(@NonNull View rootView) {
        // The root cast runs first, so a root that is not a LinearLayout throws ClassCastException
        // before the lookup.
        return new ViewReadyMessageForAdminBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.txtTitle));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        // Null means no view below the root has this id. Throwing here keeps the field non-null,
        // as the annotation promises.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
