// Stand-in for the push-notification SDK: its settings and the launcher badge count, kept in preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static final String PREFS = "tpush_standin";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void changeHuaweiBadgeNum(Context context, int num) {
        prefs(context).edit().putInt("badge", num).apply();
    }

    public static void resetHuaweiBadgeNum(Context context) {
        changeHuaweiBadgeNum(context, 0);
    }

    /** Whether vendor push channels may carry messages too. */
    public static void enableOtherPush(Context context, boolean enable) {
        prefs(context).edit().putBoolean("otherPush", enable).apply();
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).apply();
    }
}
