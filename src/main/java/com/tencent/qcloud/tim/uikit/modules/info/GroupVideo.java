/*
 * Models a live-status notice as nested objects: an outer type tag, a VideoMember in content, and
 * that member's Info, which carries the group, room, signatures and member list. Field
 * initializers build the whole chain, so a new instance never has null content, info or
 * memberList.
 */
package com.tencent.qcloud.tim.uikit.modules.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频通话群组信息
 */
public class GroupVideo {
    public String type = "LIVE_STATUS_NOTIFY"; //自定义类型
    public VideoMember content = new VideoMember();
    public int show;

    public class VideoMember {
        public String type;
        public Info info = new Info();
        public String id;
    }

    public class Info {
        public String groupId;
        public String liveSig;
        public List<String> memberList = new ArrayList<>();
        public String doctor;
        public String userId;
        public String userTypeEnum;
        public String nick;
        public String imSig;
        public String roomId;
        public String imId;
        public String professionalName;
        public String faceUrl;
    }


}
