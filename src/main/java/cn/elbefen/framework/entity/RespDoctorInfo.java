/*
 * Holder for a doctor's profile fields, plus a list of staff tenant relations.
 */
package cn.elbefen.framework.entity;

import java.util.List;

public class RespDoctorInfo {


    public String  id;
    public String  name;
    public String  cardCode;
    public String  cardName;
    public String  cardNumber;
    public String  skillsTitle2Name;
    public String  infoText;
    public String  orgId;
    public String  tenantId;
    public String  photo;
    public String  infoRemark;
    public List<StaffRecordRelations> staffRecordRelations;

    /**
     * Defaults to an empty string, unlike the other fields, which start null.
     */
    public String infoPhoto="";


    /**
     * Declared non-static, so each instance needs an enclosing RespDoctorInfo.
     */
    public class StaffRecordRelations{
        public String  id;
        public String  tenantId;
        public String tenantSubjectName;
    }


}
