// Stand-in for BubbleShowCase (com.elconfidencial.bubbleshowcase), which is not served from Maven
// Central: only the parts the app uses.
package com.elconfidencial.bubbleshowcase;

/**
 * Events of one showcase. The build of the library the app was made with reports them as show,
 * hide (close image), skip (dim background) and finish (the bubble itself); the click names are
 * reported as well. Implement only the ones needed.
 */
public interface BubbleShowCaseListener {
    default void onTargetClick(BubbleShowCase bubbleShowCase) {
    }

    default void onCloseActionImageClick(BubbleShowCase bubbleShowCase) {
    }

    default void onBackgroundDimClick(BubbleShowCase bubbleShowCase) {
    }

    default void onBubbleClick(BubbleShowCase bubbleShowCase) {
    }

    default void onShow(BubbleShowCase bubbleShowCase) {
    }

    default void onHide(BubbleShowCase bubbleShowCase) {
    }

    default void onSkip(BubbleShowCase bubbleShowCase) {
    }

    default void onFinish(BubbleShowCase bubbleShowCase) {
    }
}
