/*
 * Declares an empty public utility class with no fields or methods.
 */
package cn.elbefen.framework.utils;

public class AlbumUtil {
}
