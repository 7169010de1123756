/*
 * Plain record of one consultation entry: doctor, department, service type, title, prescription
 * flag, status and medical-record flag.
 */
package cn.elbefen.core.module.meeting;

public class HomeMineInfo {
    public String department;
    public String departmentCode;
    public String doctorId;
    public String doctorName;
    public String id;
    public String serviceName;
    public boolean medicalRecordFlag;
    public String serviceTypeCode;
    public String title;
    public int openPrescription;
    public int status;
}
