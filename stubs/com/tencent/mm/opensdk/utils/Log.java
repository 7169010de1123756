// Stand-in for the WeChat open SDK's log helper (com.tencent.mm.opensdk.utils.Log): writes to the
// Android log.
package com.tencent.mm.opensdk.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
