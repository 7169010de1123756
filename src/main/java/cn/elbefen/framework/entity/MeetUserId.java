/*
 * Serializable holder for a meeting participant, with identity and workplace fields, a person
 * type, and voice and video switches.
 */
package cn.elbefen.framework.entity;

import java.io.Serializable;

public class MeetUserId implements Serializable {
    public String id;
    public String name;
    public String title;
    public String hospital;
    public String departmentName;
    public String itemName;
    //人员类型
    public int type;
    //语音开关
    public boolean isVoice;
    //视频开关
    public boolean isVideo;
    public String userId;

    public MeetUserId() {
    }

    /**
     * itemName is left out of this text, and type is printed in quotes even though it is an int,
     * for example type='2'.
     */
    @Override
    public String toString() {
        return "MeetUserId{" +
                "departmentName='" + departmentName + '\'' +
                ", hospital='" + hospital + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", isVoice=" + isVoice +
                ", isVideo=" + isVideo +
                ", userId='" + userId + '\'' +
                '}';
    }
}
