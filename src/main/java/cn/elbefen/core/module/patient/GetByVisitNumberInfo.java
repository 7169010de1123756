/*
 * Plain holder for an appointment found by visit number. Most string fields default to empty, but
 * dateStr, faceUrl and startTimeStr start as null.
 */
package cn.elbefen.core.module.patient;

public class GetByVisitNumberInfo {
    public String apptType = "";//预约类型
    public String dateStr;//预约日期
    public String deptId = "";//租户科室ID
    public String deptName = "";//租户科室名称
    public String faceUrl;
    public String organId = "";//租户id
    public String organName = "";//医院名称
    public String patientId = "";//患者id
    public String patientName = "";//患者姓名
    public String startTimeStr;
}
