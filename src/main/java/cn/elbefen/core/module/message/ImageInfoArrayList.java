package cn.elbefen.core.module.message;

/**
 * One image entry; field names are capitalised and used by name as written.
 */
public class ImageInfoArrayList {
    /**
     * Type : 1
     * Url : downloadUrl
     * Width : w
     * Height : h
     * Size : s
     */

    public int Height;
    public int Size;
    public int Type;
    public String URL;
    public int Width;
}
