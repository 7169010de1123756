/*
 * Holds one page of search results as untyped objects, together with the overall total count.
 */
package cn.elbefen.core.module.search;

import java.util.ArrayList;
import java.util.List;

public class MarkSearchList {
    public List<Object> resultList = new ArrayList<>(); //数据集合
    public int totalCount   = 0; //总条数
}
