// Stand-in for the analytics SDK's MobclickAgent: page views and events go to the Android log, as
// its server can't be had (the served SDK's classes don't load under Robolectric).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }
}
