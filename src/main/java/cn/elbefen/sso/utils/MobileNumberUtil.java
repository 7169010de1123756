package cn.elbefen.sso.utils;

import android.text.TextUtils;

/**
 * Phone number check used by the SMS screens: eleven digits starting with 1.
 */
public class MobileNumberUtil {

    public static boolean isMobile(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        return number.matches("1\\d{10}");
    }
}
