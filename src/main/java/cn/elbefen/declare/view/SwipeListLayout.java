/*
 * ViewDragHelper drives the swipe. It clamps the row between minus the menu width and zero, and on
 * release settles it fully open or closed; computeScroll advances that animation frame by frame.
 * onLayout pins the menu to the right edge and puts back the row's drag offset, which the
 * FrameLayout pass would otherwise undo.
 */
package cn.elbefen.declare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * List row with a menu behind it: the first child is the menu (e.g. a delete button) laid at the
 * right edge, the last child is the row itself. Dragging the row to the left uncovers the menu;
 * on release it snaps open when dragged past half the menu's width, else closed.
 */
public class SwipeListLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private View mMenuView;
    private View mItemView;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mItemView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper take over horizontal drags that start on
                // clickable parts of the row.
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With a 180 px menu, a drag to -250 stops at -180 and a drag to +30 stays at 0; a
                // menu of width 0 blocks dragging.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // The row settles open when more than half the menu shows: with a 180 px menu,
                // left -100 opens to -180, while left -90 returns to 0.
                boolean open = -releasedChild.getLeft() > menuWidth() / 2;
                mDragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeListLayout.this);
            }
        });
    }

    private int menuWidth() {
        return mMenuView == null ? 0 : mMenuView.getWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children both views stay null, so nothing can be dragged.
        if (getChildCount() >= 2) {
            mMenuView = getChildAt(0);
            mItemView = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The row's offset is read before FrameLayout moves it back and is reapplied afterwards,
        // so an open row stays open across relayouts.
        int itemLeft = mItemView == null ? 0 : mItemView.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (mMenuView != null) {
            int width = mMenuView.getMeasuredWidth();
            mMenuView.layout(right - left - width, mMenuView.getTop(), right - left, mMenuView.getBottom());
        }
        if (mItemView != null && itemLeft != 0) {
            mItemView.offsetLeftAndRight(itemLeft);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming even when no child took the down
        // event.
        return true;
    }

    @Override
    public void computeScroll() {
        // Requests another frame until the settle animation reaches its target.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
