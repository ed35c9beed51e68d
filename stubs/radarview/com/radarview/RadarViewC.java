// Stand-in for the RadarViewC view (com.radarview), which is not served from Maven Central: radar
// rings around the centre of the view.
package com.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RadarViewC extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarViewC(Context context) {
        super(context);
    }

    public RadarViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.argb(120, 255, 255, 255));
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        for (int ring = 1; ring <= 3; ring++) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * ring / 3f - 2f, paint);
        }
    }
}
