/*
 * One page of video history items plus the overall total count.
 */
package cn.elbefen.core.module.adapter;

import java.util.List;

public class VideoHistoryList {
    public int totalCount; //总数
    public List<VideoHistoryItem> resultList;
}
