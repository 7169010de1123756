/*
 * Holds room creation settings plus doctor and member lists for a live session; toString covers
 * every field except roomId and operator.
 */
package cn.elbefen.core.net.Request;

import com.tencent.qcloud.tim.uikit.modules.info.Doctor;
import com.tencent.qcloud.tim.uikit.modules.info.Member;

import java.util.ArrayList;

public class CreateLiveSessionRequest {

    /**
     * createRoom defaults to true and the constructor overwrites it, while faceUrl always keeps
     * its fixed default.
     */
    boolean createRoom = true;
    String groupName = "";
    String groupId = "";
    String faceUrl = "http://open.weixin.qq.com/qr/code?username=sample_user";
    String userID = "";
    public String roomId ;


    public int operator = 0;
    public CreateLiveSessionRequest(boolean isCreateRoom,String groupName,String groupId,String userId){
        this.createRoom = isCreateRoom;
        this.groupName = groupName;
        this.groupId = groupId;
        this.userID = userId;
    }
    @Override
    public String toString() {
        return "CreateLiveSessionRequest{" +
                "createRoom=" + createRoom +
                ", groupName='" + groupName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", faceUrl='" + faceUrl + '\'' +
                ", userID='" + userID + '\'' +
                ", doctors=" + doctors +
                ", members=" + members +
                '}';
    }

    public DoctorList doctors = new DoctorList();
    /**
     * DoctorList and MemberList are non-static inner classes, so creating one needs an enclosing
     * request. As named subclasses they fix the element type in their superclass signature, where
     * reflection can read it.
     */
    public class DoctorList extends ArrayList<Doctor> {}

    public MemberList members = new MemberList();
    public class MemberList extends ArrayList<Member> {}

}
