/*
 * One entry in a video history list with its playback details; as a MultiItemEntity it always
 * reports item type 0, so a multi-type list shows every entry with one layout.
 */
package cn.elbefen.core.module.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryItem implements MultiItemEntity {
    public String id;// 直播间id
    public String startTime;// 直播开始时间
    public String endTime;// 直播结束时间
    public String liveTitle;
    public String videoFaceUrl;//视频封面
    public String playbackUrl;//回放地址
    public int whetherPlayBacked;  // 0没回放  1有回放
    public String videoRecordId;
    public int liveModel;
    public String streamName;
    /**
     * Starts as an empty list, not null.
     */
    public List<PaybackList> playbackList = new ArrayList<>();
    public String createTime;

    @Override
    public int getItemType() {
        return 0;
    }
}
