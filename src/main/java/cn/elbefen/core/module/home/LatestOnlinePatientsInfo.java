/*
 * Plain record of a recent online patient.
 */
package cn.elbefen.core.module.home;

public class LatestOnlinePatientsInfo {

    public String patientName;
    public String patientSex;
    public String patientAge;
    public String patientId;
    public String orgId;
    public String date;
    public String orgName;
    public String visitNumber;//流水号
    public String birthday;
    public String memberId;
    public String orderNo;
    public String ageShowText;
    public int type; //1：图文念 2：问诊 3：复诊 4：视频 5：大专家会诊

    /**
     * date, memberId and ageShowText start as empty strings rather than null; the other strings
     * stay null until set.
     */
    public LatestOnlinePatientsInfo(){
        date =  "";
        memberId ="";
        ageShowText = "";
    }

}
