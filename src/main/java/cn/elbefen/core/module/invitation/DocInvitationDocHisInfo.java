/*
 * Record of string fields, each initialized to an empty string rather than null.
 */
package cn.elbefen.core.module.invitation;

public class DocInvitationDocHisInfo {

    public String avatarPic = "";
    public String createTime = "";
    public String docAccountId = "";
    public String mobile = "";
    public String name = "";
    public String tenantId = "";
    public String tenantName = "";
}
