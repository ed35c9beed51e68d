// Stand-in for BubbleShowCase (com.elconfidencial.bubbleshowcase), which is not served from Maven
// Central: only the parts the app uses.
package com.elconfidencial.bubbleshowcase;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


/**
 * A dimmed layer over the activity with a message bubble next to the target view. Clicks reach
 * the listener: the bubble, its close image (which also dismisses), the dim background (dismisses)
 * and the target.
 */
public class BubbleShowCase {

    public enum ArrowPosition { TOP, BOTTOM, LEFT, RIGHT }

    private final BubbleShowCaseBuilder builder;
    private FrameLayout backgroundDimLayout;

    BubbleShowCase(BubbleShowCaseBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        if (backgroundDimLayout != null) return;
        ViewGroup root = builder.activity.findViewById(android.R.id.content);
        backgroundDimLayout = new FrameLayout(builder.activity);
        backgroundDimLayout.setBackgroundColor(Color.argb(153, 0, 0, 0));
        backgroundDimLayout.setClickable(true);
        backgroundDimLayout.setOnClickListener(v -> {
            if (builder.listener != null) builder.listener.onBackgroundDimClick(this);
            if (builder.listener != null) builder.listener.onSkip(this);
            dismiss();
        });

        RectF target = null;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ArrowPosition arrow = builder.arrowPositionList.isEmpty() ? ArrowPosition.TOP : builder.arrowPositionList.get(0);
        if (builder.targetView != null) {
            int[] location = new int[2];
            int[] rootLocation = new int[2];
            builder.targetView.getLocationInWindow(location);
            root.getLocationInWindow(rootLocation);
            float left = location[0] - rootLocation[0];
            float top = location[1] - rootLocation[1];
            target = new RectF(left, top, left + builder.targetView.getWidth(), top + builder.targetView.getHeight());
            // The target is not highlighted: this empty view only takes its clicks and the dim
            // layer still covers it, unlike the library, which shows the target clear of the dim.
            View targetArea = new View(builder.activity);
            FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(
                    builder.targetView.getWidth(), builder.targetView.getHeight());
            targetParams.leftMargin = (int) target.left;
            targetParams.topMargin = (int) target.top;
            targetArea.setOnClickListener(v -> {
                if (!builder.disableTargetClick && builder.listener != null) builder.listener.onTargetClick(this);
            });
            backgroundDimLayout.addView(targetArea, targetParams);
            // No arrow is drawn, and LEFT and RIGHT put the bubble below the target as TOP does,
            // unlike the library, which sets the bubble beside the target with its arrow toward
            // it.
            if (arrow == ArrowPosition.BOTTOM) {
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = Math.max(0, root.getHeight() - (int) target.top);
            } else {
                params.topMargin = (int) target.bottom;
            }
        } else {
            params.gravity = Gravity.CENTER;
        }

        BubbleMessageView.Builder messageBuilder = new BubbleMessageView.Builder()
                .from(builder.activity)
                .title(builder.title)
                .subtitle(builder.description)
                .closeActionImage(builder.disableCloseAction ? null : builder.closeActionImage)
                .listener(new OnBubbleMessageViewListener() {
                    @Override
                    public void onCloseActionImageClick() {
                        if (builder.listener != null) builder.listener.onCloseActionImageClick(BubbleShowCase.this);
                        if (builder.listener != null) builder.listener.onHide(BubbleShowCase.this);
                        dismiss();
                    }

                    @Override
                    public void onBubbleClick() {
                        if (builder.listener != null) builder.listener.onBubbleClick(BubbleShowCase.this);
                        if (builder.listener != null) builder.listener.onFinish(BubbleShowCase.this);
                    }
                });
        if (builder.backgroundColor != null) messageBuilder.backgroundColor(builder.backgroundColor);
        if (builder.textColor != null) messageBuilder.textColor(builder.textColor);
        backgroundDimLayout.addView(messageBuilder.build(), params);
        root.addView(backgroundDimLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShow(this);
    }

    public void dismiss() {
        if (backgroundDimLayout != null && backgroundDimLayout.getParent() != null) {
            ((ViewGroup) backgroundDimLayout.getParent()).removeView(backgroundDimLayout);
        }
        backgroundDimLayout = null;
    }

    /** The listener given to the builder, or null. */
    public BubbleShowCaseListener getListener() {
        return builder.listener;
    }
}
