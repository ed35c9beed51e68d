// Stand-in for the tougee AudioRecordView library (com.tougee.recorderview), which is not served from
// Maven Central: the "slide to cancel" panel; only its callback is used by the app.
package com.tougee.recorderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SlidePanelView extends RelativeLayout {

    public interface Callback {
        void onTimeout();

        void onCancel();
    }

    private Callback callback;

    public SlidePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
