/*
 * Request body for the live-state endpoints. TRTCVideoUtil serializes it with Gson, so the field
 * names become the JSON keys. The three-argument constructor marks a single-person call. Neither
 * constructor sets operateType, which stays 0 unless assigned.
 */
package cn.elbefen.framework.trtc.net;

/**
 * 上报音视频通话状态的请求体
 */
public class ChangeLiveStateRequest {
    public String docAccountId;
    public String roomId;
    public int liveState;
    /**
     * 是否多人（群组）通话
     */
    public boolean isMultiPerson;
    public int operateType;

    public ChangeLiveStateRequest(String docAccountId, String roomId, int liveState) {
        this(docAccountId, roomId, liveState, false);
    }

    public ChangeLiveStateRequest(String docAccountId, String roomId, int liveState, boolean isMultiPerson) {
        this.docAccountId = docAccountId;
        this.roomId = roomId;
        this.liveState = liveState;
        this.isMultiPerson = isMultiPerson;
    }
}
