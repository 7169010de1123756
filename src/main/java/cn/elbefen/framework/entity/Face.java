/*
 * Plain holder for a bizId with a short url and a full url.
 */
package cn.elbefen.framework.entity;

public class Face {
    public String bizId;
    public String shortUrl;
    public String url;
}
