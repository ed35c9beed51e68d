/*
 * Shows and hides a view, inflated into a given parent ViewGroup, with all view work run through
 * one main-thread Handler. SnackbarManager drives it through managerCallback: show() and
 * dismiss(event) only post MSG_SHOW or MSG_DISMISS carrying this instance. The handler then calls
 * showView or hideView, and each of those reports back to the manager with onShown or onDismissed.
 * dismiss() asks the manager to end the snackbar instead of removing the view itself.
 */
package com.bs.doostino.app.extra.TSnackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.std.ichat.app.R;

/**
 * A snackbar that slides in at the top of its parent (the TSnackbar library): picture, sender,
 * message and an optional action button. SnackbarManager decides when it shows and leaves.
 */
public final class TSnackbar {
    /**
     * These codes and the TSnackbar in message.obj are how a posted message finds its snackbar and
     * its step.
     */
    private static final int MSG_SHOW = 0;
    private static final int MSG_DISMISS = 1;
    /** Dismiss reason of the action button or a call of dismiss(). */
    public static final int DISMISS_EVENT_MANUAL = 3;

    /**
     * One static handler serves every instance; it reads the target from message.obj, and
     * returning false for an unknown code lets the Handler pass it on.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        TSnackbar snackbar = (TSnackbar) message.obj;
        if (message.what == MSG_SHOW) snackbar.showView();
        else if (message.what == MSG_DISMISS) snackbar.hideView();
        else return false;
        return true;
    });

    public final ViewGroup parent;
    public final SnackbarLayout layout;
    /** -2 until dismissed, -1 short, 0 long, or milliseconds. */
    public int duration;
    /**
     * Posting to the main looper keeps every view change on the UI thread, whichever thread the
     * manager calls from.
     */
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            handler.sendMessage(handler.obtainMessage(MSG_SHOW, TSnackbar.this));
        }

        @Override
        public void dismiss(int event) {
            handler.sendMessage(handler.obtainMessage(MSG_DISMISS, event, 0, TSnackbar.this));
        }
    };

    public TSnackbar(ViewGroup parent) {
        this.parent = parent;
        // attachToRoot is false, so the parent's layout params apply but the view is only added in
        // showView.
        layout = (SnackbarLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tsnackbar, parent, false);
    }

    public void dismiss() {
        SnackbarManager.getInstance().dismiss(managerCallback, DISMISS_EVENT_MANUAL);
    }

    private void showView() {
        // addView on a view that already has a parent throws, so a repeated show keeps the
        // existing view.
        if (layout.getParent() == null) parent.addView(layout);
        // The view starts 96dp above its place, for example -288px at density 3, and slides to 0
        // over 250ms.
        layout.setTranslationY(-layout.getResources().getDisplayMetrics().density * 96);
        layout.animate().translationY(0).setDuration(250).start();
        // This is reported when the animation starts, not when it ends.
        SnackbarManager.getInstance().onShown(managerCallback);
    }

    private void hideView() {
        // The view is removed at once, with no exit animation.
        parent.removeView(layout);
        SnackbarManager.getInstance().onDismissed(managerCallback);
    }

    /** The snackbar's view (layout view_tsnackbar). */
    public static class SnackbarLayout extends LinearLayout {
        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TextView getMessageView() {
            return findViewById(R.id.snackbar_text);
        }

        public Button getActionView() {
            return findViewById(R.id.snackbar_action);
        }

        public ImageView getImageView() {
            return findViewById(R.id.snackbar_image);
        }
    }
}
