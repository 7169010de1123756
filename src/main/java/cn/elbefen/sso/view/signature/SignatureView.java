/*
 * Records each touch stroke as timestamped points and keeps a sliding window of four: once four
 * are held, the curve between the middle two is drawn into a view-sized bitmap and the oldest
 * point is dropped. onTouchEvent feeds addPoint, addPoint works out the control points and the
 * line width and calls drawCurve, and onDraw only copies the bitmap to the screen. Width carries
 * over from span to span in mLastWidth and mLastVelocity, which both restart with each stroke.
 */
package cn.elbefen.sso.view.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Signature pad: finger strokes are smoothed into cubic Bezier segments and drawn into an
 * off-screen bitmap; faster strokes draw thinner lines. The listener hears of the first stroke
 * and of clearing.
 */
public class SignatureView extends View {

    public interface OnSignedListener {
        void onSigned();

        void onClear();
    }

    private static final float MIN_WIDTH_DP = 2f;
    private static final float MAX_WIDTH_DP = 5f;
    private static final float VELOCITY_FILTER = 0.7f;

    /**
     * Stroke window: grows to four points, then holds three between spans.
     */
    private final List<TimedPoint> mPoints = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMinWidth;
    private final float mMaxWidth;
    private float mLastVelocity;
    private float mLastWidth;
    /**
     * Transparent layer holding everything drawn since the last clear; null until the first point,
     * and dropped by clear.
     */
    private Bitmap mSignatureBitmap;
    private Canvas mSignatureCanvas;
    /**
     * True until something is drawn; keeps onSigned and onClear to one call per change of state.
     */
    private boolean mIsEmpty = true;
    private OnSignedListener mOnSignedListener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMinWidth = MIN_WIDTH_DP * density;
        mMaxWidth = MAX_WIDTH_DP * density;
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mOnSignedListener = listener;
    }

    /**
     * Also drops the bitmap, so the next stroke gets a new one sized to the view; onClear is heard
     * only if something had been drawn.
     */
    public void clear() {
        mPoints.clear();
        mLastVelocity = 0;
        mLastWidth = (mMinWidth + mMaxWidth) / 2;
        mSignatureBitmap = null;
        mSignatureCanvas = null;
        if (!mIsEmpty) {
            mIsEmpty = true;
            if (mOnSignedListener != null) {
                mOnSignedListener.onClear();
            }
        }
        invalidate();
    }

    /**
     * The signature on a white background, the size of the view.
     */
    public Bitmap getSignatureBitmap() {
        // An unlaid view still yields a 1x1 white bitmap. A new bitmap is made on each call.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, null);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the stroke as a scroll; released again on
                // ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPoints.clear();
                mLastVelocity = 0;
                mLastWidth = (mMinWidth + mMaxWidth) / 2;
                addPoint(new TimedPoint(x, y, System.currentTimeMillis()));
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(new TimedPoint(x, y, System.currentTimeMillis()));
                break;
            case MotionEvent.ACTION_UP:
                TimedPoint last = new TimedPoint(x, y, System.currentTimeMillis());
                addPoint(last);
                // repeat the last point so the final span is drawn
                addPoint(last);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, null);
        }
    }

    private void addPoint(TimedPoint point) {
        mPoints.add(point);
        // The dot uses the stroke's starting width, the midpoint of the minimum and maximum
        // widths.
        if (mPoints.size() == 1) {
            // a tap draws a dot
            ensureBitmap();
            mPaint.setStrokeWidth(mLastWidth);
            mSignatureCanvas.drawPoint(point.x, point.y, mPaint);
            markSigned();
            // repeat the first point so the first span is drawn
            mPoints.add(point);
            return;
        }
        // Trace: DOWN at p leaves [p, p]; MOVE to a gives [p, p, a]; MOVE to b gives [p, p, a, b],
        // which draws the span from p to a and leaves [p, a, b].
        if (mPoints.size() < 4) {
            return;
        }
        TimedPoint p0 = mPoints.get(0);
        TimedPoint p1 = mPoints.get(1);
        TimedPoint p2 = mPoints.get(2);
        TimedPoint p3 = mPoints.get(3);
        // Catmull-Rom through p1..p2, written as a cubic Bezier
        TimedPoint c1 = new TimedPoint(p1.x + (p2.x - p0.x) / 6f, p1.y + (p2.y - p0.y) / 6f, p1.timestamp);
        TimedPoint c2 = new TimedPoint(p2.x - (p3.x - p1.x) / 6f, p2.y - (p3.y - p1.y) / 6f, p2.timestamp);
        Bezier curve = new Bezier(p1, c1, c2, p2);

        // Speed is smoothed as 70% of this span's speed from p1 to p2 plus 30% of the last one.
        // With density 2 (widths 4 to 10 px), a raw 1 px/ms after 0 gives 0.7, so the width is 10
        // / 1.7, about 5.9 px; from a smoothed 1.5 px/ms up it stays at the 4 px floor.
        float velocity = VELOCITY_FILTER * p2.velocityFrom(p1) + (1 - VELOCITY_FILTER) * mLastVelocity;
        float newWidth = Math.max(mMinWidth, mMaxWidth / (velocity + 1));
        drawCurve(curve, mLastWidth, newWidth);
        mLastVelocity = velocity;
        mLastWidth = newWidth;
        // Slides the window so the next point completes the following span.
        mPoints.remove(0);
        markSigned();
    }

    private void drawCurve(Bezier curve, float startWidth, float endWidth) {
        ensureBitmap();
        // One line piece per unit of curve.length(), at least one, each drawn with a width
        // interpolated from startWidth to endWidth, so the width changes smoothly along the span.
        int steps = Math.max(1, (int) Math.ceil(curve.length()));
        float prevX = curve.startPoint.x;
        float prevY = curve.startPoint.y;
        for (int i = 1; i <= steps; i++) {
            float t = (float) i / steps;
            float x = (float) curve.point(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
            float y = (float) curve.point(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);
            mPaint.setStrokeWidth(startWidth + t * (endWidth - startWidth));
            mSignatureCanvas.drawLine(prevX, prevY, x, y, mPaint);
            prevX = x;
            prevY = y;
        }
    }

    private void ensureBitmap() {
        if (mSignatureBitmap == null) {
            // Sized on first use to the view's current size; createBitmap rejects a zero side,
            // hence the minimum of 1.
            mSignatureBitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            mSignatureCanvas = new Canvas(mSignatureBitmap);
        }
    }

    private void markSigned() {
        if (mIsEmpty) {
            mIsEmpty = false;
            if (mOnSignedListener != null) {
                mOnSignedListener.onSigned();
            }
        }
    }
}
