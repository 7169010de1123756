package cn.belretra.demo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The face-verification page's helper, used here for its network check: getNetWorkState gives
 * NO_NET without a connection, WIFI on Wi-Fi and MOBILE on any other connection.
 */
public class WBH5FaceVerifySDK {

    public static final int NO_NET = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    private static final WBH5FaceVerifySDK sInstance = new WBH5FaceVerifySDK();

    public static WBH5FaceVerifySDK getInstance() {
        return sInstance;
    }

    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NO_NET;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    public int getNoNet() {
        return NO_NET;
    }
}
