/*
 * One page of recommended items plus the total count; the list starts empty rather than null.
 */
package cn.elbefen.core.module.mall;

import java.util.ArrayList;
import java.util.List;

public class RecommendMallInfoList {
    public List<RecommendMallInfo> resultList = new ArrayList<>();
    public int totalCount = 0;

}
