/*
 * Draws a ring progress indicator. update() stores a clamped angle and a label and schedules a
 * redraw; onDraw paints a full grey ring, a blue arc sweeping that angle and the centred label.
 * Stroke and text sizes are multiplied by density, so they keep the same physical size on every
 * screen.
 */
package cn.elbefen.declare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a grey ring, a coloured arc of the progress in degrees (0 to 360, from the
 * top, clockwise) and a label in the middle.
 */
public class CircleProgressBar extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress = 0;
    private String mText = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        mRingPaint.setColor(Color.parseColor("#DDDDDD"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(4 * density);
        mArcPaint.setColor(Color.parseColor("#1E88E5"));
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * progress in degrees (clamped to 0..360) and the label to show.
     */
    public void update(int progress, String text) {
        // Out-of-range values are clamped: 400 draws a full circle and -5 draws no arc. A
        // percentage must be converted first, so 50% is 180.
        mProgress = Math.max(0, Math.min(360, progress));
        mText = text == null ? "" : text;
        // postInvalidate lets update be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is the largest centred square, inset by one stroke width on each side so the
        // stroke stays inside the view. A 100 by 60 view with a 4 px stroke gets left 24, top 4,
        // right 76, bottom 56.
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        mOval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        // Angle -90 is twelve o'clock, because Canvas angles start at three o'clock and run
        // clockwise.
        canvas.drawArc(mOval, -90, mProgress, false, mArcPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent shifts the baseline so the text's vertical
        // middle sits on the view's centre.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
