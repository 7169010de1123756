/*
 * Holds a group id and a list of patient ids that starts empty.
 */
package cn.elbefen.core.netmodel.member.request;

import java.util.ArrayList;
import java.util.List;

public class MemberDeleteGroupRequest {
    public String groupId;
    public List<String> patientIds=new ArrayList<>();
}
