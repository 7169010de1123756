/*
 * One navigation menu entry, linked to its parent through parentId, with its picture id in resid.
 */
package cn.elbefen.core.module.home;

import java.io.Serializable;

public class HomeNavigationItem implements Serializable {
    private static final long serialVersionUID = -2083503801443301445L;
    public String menuId;
    public String parentId;
    public String name;
    public int resid;//图片
}
