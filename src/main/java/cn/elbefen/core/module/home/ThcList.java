/*
 * One page of ThcItem results, starting as an empty list, with a total count.
 */
package cn.elbefen.core.module.home;

import java.util.ArrayList;
import java.util.List;

public class ThcList {
    public List<ThcItem> resultList = new ArrayList<>();
    public int totalCount;
}
