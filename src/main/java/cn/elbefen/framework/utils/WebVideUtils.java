/*
 * Holds one WebView in a public static field for other code to reach.
 */
package cn.elbefen.framework.utils;

import android.webkit.WebView;

public class WebVideUtils {

    public static WebView webView;
}
