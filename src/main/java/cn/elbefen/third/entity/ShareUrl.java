/*
 * Holds one link that is being shared, in a public field.
 */
package cn.elbefen.third.entity;

/**
 * 分享出去的链接
 */
public class ShareUrl {
    public String url;
}
