/*
 * Serializable record with ids, video and playback URLs, times stored as strings, and the int
 * fields isDelete and liveModel.
 */
package cn.elbefen.core.module.adapter;

import java.io.Serializable;

public class PaybackList implements Serializable{
    /**
     * Fixed at 1; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    public String id;
    public String videoFaceUrl;
    public String videoRecordId;
    public String  createTime;
    public String  playbackUrl;
    public String streamName;
    public String  startTime;
    public String  endTime;
    public int isDelete;
    public int liveModel;

}
