/*
 * Record of patient history fields. The strings start empty rather than null; status and tenantId
 * are ints defaulting to 0, and isDelete is a string.
 */
package cn.elbefen.core.module.invitation;

public class DocInvitationPatientHisInfo {

    public String createTime = "";
    public String doctorId = "";
    public String headImg = "";
    public String id = "";
    public String isDelete = "";
    public String memberId = "";
    public String modifyTime = "";
    public String nickname = "";
    public String patientId = "";
    public String patientName = "";
    public String phone = "";
    public int status = 0;
    public int tenantId = 0;

}
