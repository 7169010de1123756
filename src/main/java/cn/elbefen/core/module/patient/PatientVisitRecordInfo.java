/*
 * Plain holder for one visit record, with doctor, organization, tenant department and visit
 * number. Every field is a string defaulting to empty rather than null.
 */
package cn.elbefen.core.module.patient;

public class PatientVisitRecordInfo {
    public String doctorId = "";
    public String doctorName = "";
    public String id = "";
    public String orgId = "";
    public String orgName = "";
    public String tenantDeptId = "";
    public String tenantDeptName = "";
    public String visitNumber = "";
}
