package com.bs.doostino.app.widgets.heart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Floating hearts: each addHeart sends one heart of the given colour up from the bottom centre,
 * drifting sideways and fading out, and removes it at the end. Touches pass through.
 */
public class HeartLayout extends FrameLayout {

    private final Random random = new Random();

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        final HeartView heart = new HeartView(getContext(), color);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX((random.nextFloat() - 0.5f) * getWidth() / 2)
                .scaleX(1.4f)
                .scaleY(1.4f)
                .alpha(0f)
                .setDuration(2500)
                .withEndAction(() -> removeView(heart))
                .start();
    }

    /** A solid heart: two circles over a downward triangle. */
    private static final class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            path.addCircle(w * 0.3f, h * 0.35f, w * 0.25f, Path.Direction.CW);
            path.addCircle(w * 0.7f, h * 0.35f, w * 0.25f, Path.Direction.CW);
            path.moveTo(w * 0.06f, h * 0.42f);
            path.lineTo(w * 0.94f, h * 0.42f);
            path.lineTo(w * 0.5f, h * 0.95f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
