// Stand-in for the UGCKit module (com.tencent.qcloud.ugckit.utils.ToastUtil): shows toasts.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.ugckit.UGCKit;

/**
 * Shows a toast on the main thread.
 */
public class ToastUtil {

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(final String message, final int duration) {
        final Context context = UGCKit.getAppContext();
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, duration).show();
            }
        });
    }
}
