// Stand-in for ExpressView (co.ankurg.expressview), which is not served from Maven Central: a heart
// like-button showing a filled heart when checked and an outline when not.
package co.ankurg.expressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ExpressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public ExpressView(Context context) {
        super(context);
    }

    public ExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        heart.reset();
        heart.moveTo(w / 2f, h * 0.85f);
        heart.cubicTo(w * -0.1f, h * 0.45f, w * 0.25f, h * -0.05f, w / 2f, h * 0.3f);
        heart.cubicTo(w * 0.75f, h * -0.05f, w * 1.1f, h * 0.45f, w / 2f, h * 0.85f);
        paint.setColor(checked ? Color.rgb(233, 30, 99) : Color.GRAY);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, w / 16f));
        canvas.drawPath(heart, paint);
    }
}
