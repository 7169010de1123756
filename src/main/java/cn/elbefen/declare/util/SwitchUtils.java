package cn.elbefen.declare.util;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.data.ApplicationImpl;

/**
 * Which build of the app is running, as the host app reports it through
 * iAppPackageInfo.getAppType(): the common build, or the JuMei build with its own agreements.
 */
public class SwitchUtils {

    public static final String APP_TYPE_COMMON = "common";
    public static final String APP_TYPE_JUMEI = "jumei";

    public static boolean isCommon() {
        return APP_TYPE_COMMON.equals(getAppType());
    }

    public static boolean isJuMei() {
        return APP_TYPE_JUMEI.equals(getAppType());
    }

    private static String getAppType() {
        if (ApplicationImpl.getIApplication() == null) {
            return null;
        }
        iAppPackageInfo packageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        return packageInfo == null ? null : packageInfo.getAppType();
    }
}
