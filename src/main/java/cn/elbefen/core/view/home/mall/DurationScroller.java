package cn.elbefen.core.view.home.mall;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The banner pager's scroller: every page change scrolls over a fixed, slower duration than the
 * pager's own, whatever duration the pager asks for.
 */
public class DurationScroller extends Scroller {

    private static final int SCROLL_DURATION = 800;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}
