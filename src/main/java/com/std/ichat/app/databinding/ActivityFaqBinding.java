package com.std.ichat.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bs.doostino.app.extra.DropdownTextView;
import com.std.ichat.app.R;

/**
 * View binding for the layout activity_faq.
 */
public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DropdownTextView support;

    @NonNull
    public final Toolbar toolbar;

    public ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull DropdownTextView support, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.support = support;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        return new ActivityFaqBinding((LinearLayout) rootView,
                (DropdownTextView) find(rootView, R.id.support),
                (Toolbar) find(rootView, R.id.toolbar));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
