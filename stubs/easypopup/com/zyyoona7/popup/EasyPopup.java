// Stand-in for EasyPopup (com.zyyoona7.popup), which is not served from Maven Central: a PopupWindow
// with an inflated content view, shown next to an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;

    public EasyPopup() {
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    /** Builds the PopupWindow from the settings above. */
    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public <T extends View> T findViewById(int viewId) {
        return contentView == null ? null : contentView.findViewById(viewId);
    }

    /**
     * yGravity: YGravity.CENTER 0, ABOVE 1, BELOW 2, ALIGN_TOP 3, ALIGN_BOTTOM 4; xGravity:
     * XGravity.CENTER 0, LEFT 1, RIGHT 2, ALIGN_LEFT 3, ALIGN_RIGHT 4.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) apply();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        switch (yGravity) {
            case 1: y -= height + anchor.getHeight(); break;
            case 3: y -= anchor.getHeight(); break;
            case 4: y -= height; break;
            case 0: y -= (height + anchor.getHeight()) / 2; break;
            default: break;
        }
        switch (xGravity) {
            case 1: x -= width; break;
            case 2: x += anchor.getWidth(); break;
            case 4: x += anchor.getWidth() - width; break;
            case 0: x += (anchor.getWidth() - width) / 2; break;
            default: break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
