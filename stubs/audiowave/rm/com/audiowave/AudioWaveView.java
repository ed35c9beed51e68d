// Stand-in for the audiowave library (rm.com.audiowave), which is not served from Maven Central:
// draws the raw audio bytes as a row of bars, the part before the progress in the darker colour.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {
    private static final int CHUNKS = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] chunks = new float[CHUNKS];
    private float progress;

    public AudioWaveView(Context context) {
        super(context);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The raw (8-bit) samples; each bar shows the peak of its share of them. */
    public void setRawData(byte[] raw) {
        int per = Math.max(1, raw.length / CHUNKS);
        for (int c = 0; c < CHUNKS; c++) {
            int peak = 0;
            for (int i = c * per; i < Math.min(raw.length, (c + 1) * per); i++) peak = Math.max(peak, Math.abs(raw[i]));
            chunks[c] = peak / 128f;
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) CHUNKS;
        float middle = getHeight() / 2f;
        for (int c = 0; c < CHUNKS; c++) {
            paint.setColor(c < CHUNKS * progress / 100f ? Color.DKGRAY : Color.LTGRAY);
            float half = Math.max(1f, chunks[c] * middle);
            canvas.drawRect(c * slot + slot * 0.2f, middle - half, (c + 1) * slot - slot * 0.2f, middle + half, paint);
        }
    }
}
