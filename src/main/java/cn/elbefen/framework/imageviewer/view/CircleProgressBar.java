/*
 * Draws a white, round-capped 270-degree arc that keeps turning by redrawing itself. Each onDraw
 * paints the arc at the current start angle. While the view is VISIBLE it then advances the angle
 * and schedules the next frame, so no outside timer is needed.
 */
package cn.elbefen.framework.imageviewer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片加载中的圆形转圈进度
 */
public class CircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mStartAngle = 0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is one twelfth of the shorter side, but never below 2px; a 48x48 view gets a
        // 4px stroke, and a 12x12 view gets 2px.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        mPaint.setStrokeWidth(stroke);
        // The oval is inset by the stroke width so the thick, rounded stroke is not clipped at the
        // view edges.
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);
        if (getVisibility() == VISIBLE) {
            // The arc moves 10 degrees every 30 ms and wraps at 360, giving one full turn in about
            // 1.1 s. Once the view is not VISIBLE no further frame is posted, and the next draw
            // starts the animation again.
            mStartAngle = (mStartAngle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
