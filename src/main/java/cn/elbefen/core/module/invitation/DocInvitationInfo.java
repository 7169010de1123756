/*
 * The first six string fields start empty; id, doctorId, createTime, path and the file fields
 * start null, and codeType starts at 0.
 */
package cn.elbefen.core.module.invitation;

public class DocInvitationInfo {

    public String fullTenantDomainName = "";
    public String invitationUrl = "";
    public String inviteCode = "";
    public String tenantDomainName = "";
    public String tenantId = "";
    public String tenantName = "";
    public String id;
    public String doctorId;
    public String createTime;
    public String path;
    public String fileUrl;
    public String fileId;

    public int codeType;
}
