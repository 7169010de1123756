/*
 * Global mutable flags shared across screens. MyDrugState holds the outcome of the home page's
 * drug request.
 */
package cn.elbefen.core.common;

public class Constants {
    public static boolean START_OTHER_PAGE_FLAG = false;
    public static boolean MyDrugState = false;

}
