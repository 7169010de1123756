/*
 * Logging entry points with empty bodies, so every call here is discarded.
 */
package cn.elbefen.declare.utils;

/**
 * Log
 */

public class LogUtils {
    public static void d(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

}
