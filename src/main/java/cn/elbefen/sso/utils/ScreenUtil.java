/*
 * Reads sizes from the context's display metrics.
 */
package cn.elbefen.sso.utils;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class ScreenUtil {

    public static int getdScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, cut to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
