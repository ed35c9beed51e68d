// Stand-in for WizardPager's StepPagerStrip (com.tech.freak.wizardpager.ui), which is not served from
// Maven Central: one tab per page, the pages up to the current one highlighted.
package com.tech.freak.wizardpager.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike WizardPager's strip, this one takes no touches and has no page-selected listener.
 */
public class StepPagerStrip extends View {
    private final Paint paint = new Paint();
    private int pageCount;
    private int currentPage;

    public StepPagerStrip(Context context) {
        super(context);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) return;
        float gap = 4f;
        float tab = (getWidth() - gap * (pageCount - 1)) / pageCount;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i < currentPage ? Color.rgb(0, 150, 136) : i == currentPage ? Color.rgb(0, 121, 107) : Color.LTGRAY);
            float left = i * (tab + gap);
            canvas.drawRect(left, 0, left + tab, getHeight(), paint);
        }
    }
}
