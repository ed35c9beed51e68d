/*
 * Holds the views of a camera preview screen: a root ConstraintLayout, an overlay view, a camera
 * PreviewView, a status text and a footer view. The constructor only assigns them, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {

    /**
     * The root view of this binding object.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the constructor's last View parameter, which comes after statusText.
     */
    @NonNull
    public final View footer;

    /**
     * The View view
     */
    @NonNull
    public final View overlay;

    /**
     * Holds the PreviewView passed to the constructor, typed as ViewGroup; cast it back to use
     * preview methods.
     */
    @NonNull
    public final ViewGroup previewView;

    /**
     * The TextView view
     */
    @NonNull
    public final TextView statusText;

    /**
     * Overlay and footer are both plain Views, so swapping those two arguments compiles silently.
     */
    public CameraPreviewBinding(@NonNull ConstraintLayout root,
                                @NonNull View overlay,
                                @NonNull PreviewView previewView,
                                @NonNull TextView statusText,
                                @NonNull View footer,
                                int n) {
        this.root = root;
        this.overlay = overlay;
        this.previewView = previewView;
        this.statusText = statusText;
        this.footer = footer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
