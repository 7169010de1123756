package cn.elbefen.core.module.meeting;

/**
 * A staff record with its account (platformCore/staffRecord/findStaffListAndAccountByIds).
 */
public class DoctorInfo {
    public String id;
    public String name;
    public String mobile;
    public String faceUrl;
    public String imAccountId;
    public String title;
    public String department;
    public String orgName;
}
