/*
 * Makes the refresh layout intercept a touch gesture only once its summed horizontal movement
 * exceeds its summed vertical movement; otherwise the touch stays with the children.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSmartRefreshLayout extends SmartRefreshLayout {
    public HomeSmartRefreshLayout(Context context) {
        super(context);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Summed absolute movement per axis since the last ACTION_DOWN, plus the previous pointer
     * position.
     */
    private float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN only resets the sums and is never passed to super.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // Example: moves of (10,3) then (4,8) sum to x 14 and y 11, so super decides. Any
                // other action returns false.
                if (xDistance > yDistance) {
                    return super.onInterceptTouchEvent(ev);
                }
        }
        return false;
    }
}
