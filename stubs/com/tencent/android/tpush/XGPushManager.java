// Stand-in for the push-notification SDK: registration with the push service; the device token is made once per install and kept.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * registerPush reuses the token kept in preferences, making a random one on the first call;
 * unregisterPush removes it and fails with -1 when none was kept; both report on the main thread,
 * to the callback first and then by broadcast.
 */
public class XGPushManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        final String result = token;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result, 0);
                }
                broadcast(context, new Intent(XGPushBaseReceiver.ACTION_REGISTER).putExtra(XGPushBaseReceiver.EXTRA_TOKEN, result));
            }
        });
    }

    public static void unregisterPush(final Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        final String token = prefs.getString("token", null);
        prefs.edit().remove("token").apply();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (token != null) {
                        callback.onSuccess(token, 0);
                    } else {
                        callback.onFail(null, -1, "not registered");
                    }
                }
                broadcast(context, new Intent(XGPushBaseReceiver.ACTION_UNREGISTER)
                        .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, token != null ? 0 : -1));
            }
        });
    }

    /** Sends the result to each receiver of this app that extends XGPushBaseReceiver. */
    private static void broadcast(Context context, Intent intent) {
        String pkg = context.getPackageName();
        ActivityInfo[] receivers;
        try {
            receivers = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (receivers == null) {
            return;
        }
        for (ActivityInfo receiver : receivers) {
            try {
                if (XGPushBaseReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                    context.sendBroadcast(new Intent(intent).setClassName(pkg, receiver.name));
                }
            } catch (ClassNotFoundException ignored) {
                // a receiver of another module not on this class path
            }
        }
    }
}
