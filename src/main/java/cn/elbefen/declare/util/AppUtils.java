package cn.elbefen.declare.util;

import android.os.SystemClock;

/**
 * Guards buttons against double taps.
 */
public class AppUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;

    /**
     * True when the previous tap was less than 500 ms ago, so the tap should be ignored.
     */
    public static boolean isFastClick() {
        return isFastClick(MIN_CLICK_DELAY_TIME);
    }

    /**
     * True when the previous tap was less than delay ms ago. Every call counts as a tap.
     */
    public static boolean isFastClick(int delay) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < delay;
        lastClickTime = now;
        return fast;
    }
}
