/*
 * Holds one like or comment record on a video for a multi-type list adapter. getItemType always
 * returns 0, so every record uses a single view type; tenantId and awesome are boxed and may be
 * null.
 */
package cn.elbefen.core.module.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoPraise implements MultiItemEntity {
    public String comment;
    public String name;
    public Long tenantId;
    public String userId;
    public String url;
    public String videoId;
    public String videoSourceId;
    public Integer awesome;
    public String coverUrl;
    public String createTime;
    public String id;
    public String mark;
    public String modifiedTime;
    public int status;
    public String userName;

    @Override
    public int getItemType() {
        return 0;
    }
}
