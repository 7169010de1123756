/*
 * Plain holder of a group's ids, name and patient number.
 */
package cn.elbefen.declare.module;

public class groupItem {
    public String tenantId;
    public String doctorId;
    public String name;
    public String patientNumber;
    public String id;

    public groupItem() {
    }
}
