/*
 * Doctor record from a search result: ids, photo url, mobile, name, tenant, skill titles, IM
 * account and an outside-doctor flag.
 */
package cn.elbefen.core.module.message;

public class DoctorCareBody {
    public String id;
    public String faceUrl;
    public String mobile;
    public String name;
    public String tenantId;
    public String docAccountId;
    public String ihStaffSubjectName;
    public String skillsTitle1Name;
    public String skillsTitle2Code;
    public String skillsTitle2Name;
    public String imAccountId;
    public int isOutsideDoctor;

}
