/*
 * Image view that draws through its own Matrix. fitCenter computes a base scale that shows the
 * whole drawable and centers it. Pinch and double tap scale around a focus point within one to
 * four times that base, and drags translate the matrix. Each touch goes to both a scale detector
 * and a gesture detector. The fit is recomputed whenever the drawable or the view size changes,
 * which discards any current zoom or pan.
 */
package cn.elbefen.framework.imageviewer.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、双击放大/还原、拖动的图片；单击与长按通过 OnClickLongListener 回调。
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Upper zoom limit as a multiple of the fitted scale mBaseScale, not of the image's raw size.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * Multiplier applied to the current scale by a double tap in the fitted state, still subject
     * to the MAX_SCALE clamp in zoom.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface OnClickLongListener {
        void onClickView();

        void onLongView();
    }

    private OnClickLongListener mOnClickLongListener;
    private final Matrix mMatrix = new Matrix();
    /**
     * Scale that fits the whole drawable in the view. fitCenter sets it, and zoom uses it as the
     * lower bound and as the base for the upper bound.
     */
    private float mBaseScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the image draw with exactly the matrix passed to
        // setImageMatrix, instead of a layout-derived one.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnClickLongListener != null) mOnClickLongListener.onClickView();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mOnClickLongListener != null) mOnClickLongListener.onLongView();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1% margin absorbs float error. Any scale clearly above the fit counts as
                // zoomed, and a double tap restores the fit; otherwise it doubles around the tap
                // point.
                if (getCurrentScale() > mBaseScale * 1.01f) {
                    fitCenter();
                } else {
                    zoom(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setOnClickLongListener(OnClickLongListener listener) {
        this.mOnClickLongListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always consuming the event keeps the rest of the gesture, including up events, coming to
        // this view. Both detectors need those events to recognize taps, long presses and pinches.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable resets zoom and pan to the fitted view. Before layout fitCenter returns
        // early, and onSizeChanged applies the fit later.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Only the X scale is read, because the matrix only ever receives uniform scales, so X and
        // Y are equal.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        float current = getCurrentScale();
        // The product is clamped to the range from mBaseScale to four times mBaseScale, and only
        // the ratio is applied. With base 0.5, current 1.8 and factor 1.5, the product 2.7 is
        // clamped to 2.0, so the applied factor is 2.0 / 1.8 ≈ 1.11.
        float target = Math.max(mBaseScale, Math.min(current * factor, mBaseScale * MAX_SCALE));
        // Guards the division below against a zero or negative current scale.
        if (current <= 0) return;
        float applied = target / current;
        mMatrix.postScale(applied, applied, focusX, focusY);
        setImageMatrix(mMatrix);
    }

    /**
     * 图片按比例缩放至完整显示并居中
     */
    private void fitCenter() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // There is nothing to fit before layout or for drawables without an intrinsic size, such
        // as a plain color; the previous matrix then stays in place.
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes both sides fit. A 2000x1000 image in a 1000x1500 view gives
        // min(0.5, 1.5) = 0.5.
        mBaseScale = Math.min((float) viewWidth / dw, (float) viewHeight / dh);
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        // Centers the scaled image on both axes. In the example above the image becomes 1000x500,
        // so it is shifted by (0, 500).
        mMatrix.postTranslate((viewWidth - dw * mBaseScale) / 2f, (viewHeight - dh * mBaseScale) / 2f);
        setImageMatrix(mMatrix);
    }
}
