/*
 * Holds a group's id, name, doctorId, tenantId and patientNumber, all as strings.
 */
package cn.elbefen.core.netmodel.member.result;

public class groupItem {
    public String tenantId;
    public String doctorId;
    public String name;
    public String patientNumber;
    public String id;
}
