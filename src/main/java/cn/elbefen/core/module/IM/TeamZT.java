/*
 * Plain holder for a patient's name, ids, visit number, photo and a photos list that starts null.
 */
package cn.elbefen.core.module.IM;

import java.util.List;

public class TeamZT {
    public String patientName;// 患者名称
    public String visitNumber;
    public String id;
    public String name;
    public String patientId;
    public String patientPhoto;
    public List<String> photos;
}
