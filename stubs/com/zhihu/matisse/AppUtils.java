// Stand-in for the media picker library (the app's variant): its guard against repeated taps.
package com.zhihu.matisse;

import android.os.SystemClock;

public class AppUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True when called again within half a second of the last accepted click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
