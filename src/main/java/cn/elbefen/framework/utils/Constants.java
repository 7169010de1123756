package cn.elbefen.framework.utils;

/**
 * Holds two process-wide static flags; both start false until assigned.
 */
public class Constants {
    public static boolean backJsCallUseH5;
    public static boolean isH5App;
}
