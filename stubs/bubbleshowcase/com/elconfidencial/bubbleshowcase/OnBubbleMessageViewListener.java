// Stand-in for BubbleShowCase (com.elconfidencial.bubbleshowcase), which is not served from Maven
// Central: only the parts the app uses.
package com.elconfidencial.bubbleshowcase;

public interface OnBubbleMessageViewListener {
    void onCloseActionImageClick();

    void onBubbleClick();
}
