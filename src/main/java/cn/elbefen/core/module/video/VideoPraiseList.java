/*
 * Holds one page of VideoPraise records with a total count; resultList is null until assigned.
 */
package cn.elbefen.core.module.video;

import java.util.List;

public class VideoPraiseList {
    public List<VideoPraise> resultList;
    public int totalCount;
    @Override
    public String toString() {
        return "VideoPraiseList{" +
                "totalCount=" + totalCount +
                ", resultList=" + resultList +
                '}';
    }
}
