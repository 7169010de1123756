package cn.elbefen.declare.util;

/**
 * Text checks for values shown in text views.
 */
public class Textviews {

    /**
     * True for null or an empty string.
     */
    public static boolean isNull(String text) {
        return text == null || text.length() == 0;
    }
}
