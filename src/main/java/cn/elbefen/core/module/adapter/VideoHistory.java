/*
 * Holds one live-room history record as plain public fields. It implements Serializable so an
 * instance can go through Java serialization, and the fixed serialVersionUID keeps saved forms
 * readable while the fields stay unchanged.
 */
package cn.elbefen.core.module.adapter;

import java.io.Serializable;

public class VideoHistory implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;// 直播间id
    public String startTime;// 直播开始时间
    public String endTime;// 直播结束时间
    public long liveTimeSecond;// 秒为单位
    public int chatNum;//聊天总数
    public String orgName;//医院名称
    public String actualTime;//直播时间
    public String doctorName;//医生名字
    public String doctorFaceUrl;//头像
    public String videoFaceUrl;//视频封面
    public String livePicUrl;
    public String description;//直播间描述
    public String liveTitle;
    /**
     * These counts are boxed Integer, so they stay null until set, unlike the int chatNum, which
     * starts at 0.
     */
    public Integer numberOfAudience;
    public Integer numberOfConsulting;
    public Integer saleGoodsNum;
    public Integer watchNum;
    public Integer saleTotalCount;
    public LiveRoom liveRoom;
    public int liveModel;
    public String streamName;
    public String pushStreamUrl;
    public String pullStreamM3u8Url;
}
