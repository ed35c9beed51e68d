package com.std.ichat.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bs.doostino.app.widgets.StoryPlayerProgressView;
import com.std.ichat.app.R;

/**
 * View binding for the layout activity_story_view.
 */
public final class ActivityStoryViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnApproved;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final StoryPlayerProgressView storiesProgressView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityStoryViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnApproved,
            @NonNull ImageView imgAvatar,
            @NonNull ImageView imgDelete,
            @NonNull StoryPlayerProgressView storiesProgressView,
            @NonNull Toolbar toolbar,
            @NonNull TextView txtName,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnApproved = btnApproved;
        this.imgAvatar = imgAvatar;
        this.imgDelete = imgDelete;
        this.storiesProgressView = storiesProgressView;
        this.toolbar = toolbar;
        this.txtName = txtName;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoryViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_story_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding; a missing one throws, naming its id.
     */
    @NonNull
    public static ActivityStoryViewBinding bind(@NonNull View rootView) {
        return new ActivityStoryViewBinding((ConstraintLayout) rootView,
                (Button) find(rootView, R.id.btnApproved),
                (ImageView) find(rootView, R.id.imgAvatar),
                (ImageView) find(rootView, R.id.imgDelete),
                (StoryPlayerProgressView) find(rootView, R.id.storiesProgressView),
                (Toolbar) find(rootView, R.id.toolbar),
                (TextView) find(rootView, R.id.txtName),
                (ViewPager2) find(rootView, R.id.viewPager));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
