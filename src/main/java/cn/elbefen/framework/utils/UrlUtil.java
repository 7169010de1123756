/*
 * Extracts the host from http and https URLs and compares two URLs by host.
 */
package cn.elbefen.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {

    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (!(url.startsWith("http") || url.startsWith("https"))) return "";
        try {
            return Uri.parse(url).getHost();
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean isGlobalDomainHost(String globalDomain, String currentUrl) {
        String currentDomain = getDomain(currentUrl);
        return getDomain(globalDomain).equals(currentDomain);
    }


}
