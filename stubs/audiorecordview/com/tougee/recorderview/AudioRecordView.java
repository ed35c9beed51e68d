// Stand-in for the tougee AudioRecordView library (com.tougee.recorderview), which is not served from
// Maven Central: a hold-to-record mic button. Pressing starts a recording when the callback is
// ready, releasing ends it, and sliding left past a third of the width (or a cancelled touch)
// cancels it.
package com.tougee.recorderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AudioRecordView extends FrameLayout {

    public interface Callback {
        void onRecordStart();

        boolean isReady();

        void onRecordEnd();

        void onRecordCancel();
    }

    private final ImageView micView;
    private Callback callback;
    private int micActiveIcon;
    private boolean recording;
    private float downX;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        micView = new ImageView(context);
        addView(micView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        micView.setOnTouchListener((v, event) -> onMicTouch(event));
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMicActiveIcon(int micActiveIcon) {
        this.micActiveIcon = micActiveIcon;
        if (recording) micView.setImageResource(micActiveIcon);
    }

    /**
     * Unlike the library, a recording here shows no slide panel or timer and has no time limit;
     * only these touch events and the mic icon swap drive the callback.
     */
    private boolean onMicTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                if (callback != null && callback.isReady()) {
                    recording = true;
                    if (micActiveIcon != 0) micView.setImageResource(micActiveIcon);
                    callback.onRecordStart();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    stop();
                    if (downX - event.getRawX() > getWidth() / 3f) callback.onRecordCancel();
                    else callback.onRecordEnd();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    stop();
                    callback.onRecordCancel();
                }
                return true;
            default:
                return true;
        }
    }

    private void stop() {
        recording = false;
    }
}
