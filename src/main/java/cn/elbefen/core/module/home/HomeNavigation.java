/*
 * Serializable holder for home navigation menu items, starting as an empty list.
 */
package cn.elbefen.core.module.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeNavigation implements Serializable {
    public List<HomeNavigationItem> menus = new ArrayList<>();
}
