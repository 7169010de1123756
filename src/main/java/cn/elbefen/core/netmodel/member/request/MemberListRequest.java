/*
 * Holds a group id and a doctor id; the doctor id is either passed in, or read from the logged-in
 * user when no argument is given.
 */
package cn.elbefen.core.netmodel.member.request;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

public class MemberListRequest {
    public String groupId;
    public String doctorId;
    public MemberListRequest(String doctorId) {
        this.doctorId = doctorId;
    }
    public MemberListRequest() {
        doctorId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
    }
}
