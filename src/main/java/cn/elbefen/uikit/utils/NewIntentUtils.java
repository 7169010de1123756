/*
 * Rate-limits activity launches through a single shared static timestamp.
 */
package cn.elbefen.uikit.utils;

public class NewIntentUtils {

    private static long mLastOpenActivityTime = 0;

    /**
     * 避免同时打开多个Activity
     *
     * @return 距上次打开是否已超过500毫秒
     */
    public static boolean canNewIntent() {
        long currentTimeMillis = System.currentTimeMillis();
        // abs also rejects a call when the clock has gone back; a rejected call leaves the
        // timestamp unchanged.
        if (Math.abs(currentTimeMillis - mLastOpenActivityTime) < 500)
            return false;
        mLastOpenActivityTime = currentTimeMillis;
        return true;

    }
}
