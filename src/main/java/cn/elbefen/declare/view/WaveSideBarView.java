/*
 * Splits its height evenly among the letters and uses the same slot size for drawing and for
 * touches. setList replaces the letters, setCurrentPositon lets the list move the highlight while
 * it scrolls, and touches move the highlight and notify the listener once per new slot.
 */
package cn.elbefen.declare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter index at the side of a list. Touching or sliding over a letter reports it; lifting the
 * finger reports the end of the selection. The current letter is drawn highlighted with a round
 * mark behind it.
 */
public class WaveSideBarView extends View {

    /**
     * setList keeps this list free of duplicates and nulls, so each letter maps to exactly one
     * slot.
     */
    private final List<String> mLetters = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentIndex = -1;
    /**
     * Slot under the finger in the current gesture. It is -1 between gestures, so the first touch
     * of a gesture always reports.
     */
    private int mTouchIndex = -1;
    private OnSelectIndexItemListener mListener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mMarkPaint.setColor(Color.parseColor("#1E88E5"));
    }

    /**
     * The index letters, in order; a letter that repeats is shown once.
     */
    public void setList(List<String> letters) {
        mLetters.clear();
        if (letters != null) {
            for (String letter : letters) {
                if (letter != null && !mLetters.contains(letter)) {
                    mLetters.add(letter);
                }
            }
        }
        // The old highlight is dropped, because its slot may now hold a different letter.
        mCurrentIndex = -1;
        requestLayout();
        invalidate();
    }

    /**
     * Highlights letter (the section the list shows now); an unknown letter clears the mark.
     */
    public void setCurrentPositon(String letter) {
        // indexOf returns -1 for any letter not in the list, null included, which clears the mark;
        // a redraw happens only when the slot changes.
        int index = mLetters.indexOf(letter);
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            invalidate();
        }
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // For example, 26 letters in 520 px with no padding give 20 px slots; with no letters the
        // height is 0.
        return mLetters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float cx = getWidth() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mLetters.size(); i++) {
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            if (i == mCurrentIndex) {
                // The radius is half the smaller of slot height and view width, so the mark fits
                // both ways.
                canvas.drawCircle(cx, cy, Math.min(itemHeight, getWidth()) / 2f, mMarkPaint);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(Color.parseColor("#666666"));
            }
            canvas.drawText(mLetters.get(i), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px slots and no padding, y 65 gives slot 3, the fourth letter; touches
                // above or below the letters are clamped to the first or last.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                // Only a change of slot moves the mark and calls the listener, so sliding within
                // one letter reports it once.
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    mCurrentIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onSelectIndexItem(mLetters.get(index));
                    }
                }
                // ACTION_DOWN must be consumed for the view to receive the following moves and the
                // up.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The reset lets the next gesture report its first letter again, even when it
                // lands on the same slot.
                mTouchIndex = -1;
                if (mListener != null) {
                    mListener.onSelectCance();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);

        void onSelectCance();
    }
}
