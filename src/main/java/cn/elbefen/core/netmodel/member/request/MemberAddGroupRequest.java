/*
 * Holds a group id, a list of patient ids that starts empty, and the logged-in user's doctorId,
 * which is read when the object is constructed.
 */
package cn.elbefen.core.netmodel.member.request;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberAddGroupRequest {
    public String groupId;
    public List<String> patientIds =new ArrayList<>();
    public String doctorId=((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
}
