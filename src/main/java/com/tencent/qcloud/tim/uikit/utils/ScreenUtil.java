/*
 * Converts dp to whole pixels at the system density, rounded: 10 dp at density 2.75 gives 28.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

/**
 * Screen sizes.
 */
public class ScreenUtil {

    public static int getPxByDp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
