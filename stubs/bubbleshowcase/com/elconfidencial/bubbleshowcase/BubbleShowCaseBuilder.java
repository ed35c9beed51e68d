// Stand-in for BubbleShowCase (com.elconfidencial.bubbleshowcase), which is not served from Maven
// Central: only the parts the app uses.
package com.elconfidencial.bubbleshowcase;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Collects what a showcase shows; show() puts it on screen once the target view is laid out. */
public class BubbleShowCaseBuilder {
    final Activity activity;
    String title;
    String description;
    Drawable closeActionImage;
    Integer backgroundColor;
    Integer textColor;
    final List<BubbleShowCase.ArrowPosition> arrowPositionList = new ArrayList<>();
    View targetView;
    BubbleShowCaseListener listener;
    boolean disableTargetClick;
    boolean disableCloseAction;

    public BubbleShowCaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public BubbleShowCaseBuilder title(String title) {
        this.title = title;
        return this;
    }

    public BubbleShowCaseBuilder description(String description) {
        this.description = description;
        return this;
    }

    public BubbleShowCaseBuilder closeActionImage(Drawable image) {
        this.closeActionImage = image;
        return this;
    }

    public BubbleShowCaseBuilder closeActionImageResourceId(int resId) {
        this.closeActionImage = ContextCompat.getDrawable(activity, resId);
        return this;
    }

    public BubbleShowCaseBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public BubbleShowCaseBuilder textColor(int color) {
        this.textColor = color;
        return this;
    }

    public BubbleShowCaseBuilder arrowPosition(BubbleShowCase.ArrowPosition arrowPosition) {
        arrowPositionList.clear();
        arrowPositionList.add(arrowPosition);
        return this;
    }

    public BubbleShowCaseBuilder targetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public BubbleShowCaseBuilder listener(BubbleShowCaseListener listener) {
        this.listener = listener;
        return this;
    }

    public BubbleShowCaseBuilder disableTargetClick(boolean disable) {
        this.disableTargetClick = disable;
        return this;
    }

    public BubbleShowCaseBuilder disableCloseAction(boolean disable) {
        this.disableCloseAction = disable;
        return this;
    }

    public BubbleShowCase show() {
        final BubbleShowCase bubbleShowCase = new BubbleShowCase(this);
        final View view = targetView;
        if (view != null && (view.getHeight() == 0 || view.getWidth() == 0)) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    bubbleShowCase.show();
                }
            });
        } else {
            bubbleShowCase.show();
        }
        return bubbleShowCase;
    }
}
