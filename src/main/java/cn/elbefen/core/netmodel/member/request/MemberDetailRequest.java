/*
 * Holds a patient filter string, paging values (pageSize, offset), a group id and a position, plus
 * the logged-in user's doctorId, which is copied in at construction.
 */
package cn.elbefen.core.netmodel.member.request;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

public class MemberDetailRequest {
    public  String patientParam;
    public int pageSize;
    public int offset;
    public String groupId;
    public   int position;
    public String doctorId=((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
}
