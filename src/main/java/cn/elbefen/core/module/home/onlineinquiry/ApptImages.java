/*
 * Plain data holder for one entry of VideoInquiry's image list: url, name and size.
 */
package cn.elbefen.core.module.home.onlineinquiry;

public class ApptImages {

    public String url;
    public String name;
    public int size;

}
