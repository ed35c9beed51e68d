/*
 * Holds a typed reference to each view of the call screen's layout, so the activity reaches them
 * directly instead of looking each one up by id. Every field is final and set once by the
 * constructor from views that are already inflated. getRoot returns the coordinator layout at the
 * top, the view a caller passes to setContentView. The two SurfaceViewRenderer fields are the
 * surfaces WebRtcClient draws video on.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import org.webrtc.SurfaceViewRenderer;

/**
 * View binding for the layout activity_call.
 */
public final class ActivityCallBinding implements ViewBinding {
    /**
     * The layout's top view, and the value getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView audioOutputButton;

    @NonNull
    public final BottomAppBar bar;

    @NonNull
    public final RelativeLayout callLayout;

    @NonNull
    public final ConstraintLayout calling;

    @NonNull
    public final FloatingActionButton fabEndCall;

    @NonNull
    public final ImageView imgAccept;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgAvatar2;

    @NonNull
    public final ImageView imgReject;

    /**
     * This renderer is to be initialised with WebRtcClient.initRenderer, which binds it to the
     * client's EGL context, before attachLocalRenderer feeds it the local video track.
     */
    @NonNull
    public final SurfaceViewRenderer localView;

    @NonNull
    public final ImageView micButton;

    /**
     * Also a WebRTC renderer; like localView, it needs initRenderer before any frame can be drawn
     * on it.
     */
    @NonNull
    public final SurfaceViewRenderer remoteView;

    @NonNull
    public final ProgressBar remoteViewLoading;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final TextView txtTarget;

    @NonNull
    public final TextView txtTarget2;

    public ActivityCallBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView audioOutputButton,
            @NonNull BottomAppBar bar,
            @NonNull RelativeLayout callLayout,
            @NonNull ConstraintLayout calling,
            @NonNull FloatingActionButton fabEndCall,
            @NonNull ImageView imgAccept,
            @NonNull ImageView imgAvatar,
            @NonNull ImageView imgAvatar2,
            @NonNull ImageView imgReject,
            @NonNull SurfaceViewRenderer localView,
            @NonNull ImageView micButton,
            @NonNull SurfaceViewRenderer remoteView,
            @NonNull ProgressBar remoteViewLoading,
            @NonNull TextView txtDuration,
            @NonNull TextView txtTarget,
            @NonNull TextView txtTarget2) {
        this.rootView = rootView;
        this.audioOutputButton = audioOutputButton;
        this.bar = bar;
        this.callLayout = callLayout;
        this.calling = calling;
        this.fabEndCall = fabEndCall;
        this.imgAccept = imgAccept;
        this.imgAvatar = imgAvatar;
        this.imgAvatar2 = imgAvatar2;
        this.imgReject = imgReject;
        this.localView = localView;
        this.micButton = micButton;
        this.remoteView = remoteView;
        this.remoteViewLoading = remoteViewLoading;
        this.txtDuration = txtDuration;
        this.txtTarget = txtTarget;
        this.txtTarget2 = txtTarget2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
