/*
 * Plain data holder describing one image or video: its media type, name, URL, size, and a cover
 * image.
 */
package cn.elbefen.uikit.entity;

public class ImageApp {
    /**
     * 图片或者视频
     */
    public int mediaType;
    /**
     * 目前是图片名称或视频名称
     */
    public String name;
    /**
     * 图片的url或者视频的url
     */
    public String url;
    /**
     * 图片的大小
     */
    public int size;
    /**
     * 封面，如果是图片可以为空，视频必须设置封面
     */
    public String poster;
}
