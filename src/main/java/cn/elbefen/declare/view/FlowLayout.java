/*
 * Wraps children into rows. onMeasure applies the same wrap rule that onLayout uses later, so the
 * reported height matches the rows that are drawn. addMineListView fills the layout with tag
 * TextViews built from a delimited string. Children are placed left to right with a 6 dp gap, and
 * a new row starts when the next child would cross the right padding.
 */
package cn.elbefen.declare.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elbefen.declare.R;

/**
 * Lays its children out left to right and wraps to a new row when a child no longer fits.
 */
public class FlowLayout extends ViewGroup {

    private int mSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The same gap separates children in a row and separates the rows.
        mSpacing = (int) (6 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the doctor's title tags: infoText split at commas (either width) or 、, one tag each.
     */
    public void addMineListView(String infoText) {
        // Old tags are cleared first, so each call replaces the tags instead of adding to them;
        // null leaves the layout empty.
        removeAllViews();
        if (infoText == null) {
            return;
        }
        // "Chief Physician, Professor、" gives two tags; the empty piece after the trailing 、 and
        // any whitespace-only pieces are skipped.
        for (String tag : infoText.split("[,，、]")) {
            String text = tag.trim();
            if (text.length() == 0) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(Color.parseColor("#1E88E5"));
            tv.setBackgroundResource(R.drawable.declare_bg_flow_tag);
            int h = (int) (6 * getResources().getDisplayMetrics().density);
            int v = (int) (2 * getResources().getDisplayMetrics().density);
            tv.setPadding(h, v, h, v);
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every child stays in one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The x > 0 test keeps a child wider than the row on the current row instead of
            // wrapping it onto an empty one. Example: with maxWidth 200 and 6 px spacing, after a
            // 120 px child x is 126; a 100 px child makes 226 > 200, so it starts a new row.
            if (bounded && x > 0 && x + cw > maxWidth) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += cw + mSpacing;
            // x already includes the gap after the last child, so the gap is subtracted to get the
            // row's real width.
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, ch);
        }
        // A row's height is only added when a wrap closes it, so the last row is added here.
        height += rowHeight;
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout coordinates are relative to this view, so the right limit is the width minus the
        // right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // This is the onMeasure wrap test shifted by the left padding, so the rows line up
            // with the measured height.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpacing;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
