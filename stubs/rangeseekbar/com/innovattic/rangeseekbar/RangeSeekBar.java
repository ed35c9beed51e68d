// Stand-in for the Innovattic RangeSeekBar (com.innovattic.rangeseekbar), which is not served from
// Maven Central: a bar with two thumbs picking a range between 0 and max; dragging the nearer thumb
// moves it and reports the new values.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    private boolean draggingMin;
    private SeekBarChangeListener seekBarChangeListener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        minThumbValue = Math.min(minThumbValue, max);
        maxThumbValue = max;
        invalidate();
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(value, maxThumbValue));
        changed();
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.min(max, Math.max(value, minThumbValue));
        changed();
    }

    public SeekBarChangeListener getSeekBarChangeListener() {
        return seekBarChangeListener;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    private void changed() {
        invalidate();
        if (seekBarChangeListener != null) seekBarChangeListener.onValueChanged(minThumbValue, maxThumbValue);
    }

    private float radius() {
        return Math.max(8f, getHeight() / 4f);
    }

    private float xOf(int value) {
        float r = radius();
        return r + (getWidth() - 2 * r) * value / (float) Math.max(1, max);
    }

    private int valueAt(float x) {
        float r = radius();
        return Math.round((x - r) / Math.max(1f, getWidth() - 2 * r) * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(event.getX() - xOf(minThumbValue)) <= Math.abs(event.getX() - xOf(maxThumbValue));
                if (seekBarChangeListener != null) seekBarChangeListener.onStartedSeeking();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) setMinThumbValue(valueAt(event.getX()));
                else setMaxThumbValue(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seekBarChangeListener != null) seekBarChangeListener.onStoppedSeeking();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 2f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(max), y, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawLine(xOf(minThumbValue), y, xOf(maxThumbValue), y, paint);
        canvas.drawCircle(xOf(minThumbValue), y, radius(), paint);
        canvas.drawCircle(xOf(maxThumbValue), y, radius(), paint);
    }
}
