/*
 * Holds a doctor's personal settings as one object: a hidden flag kept as a String and a set of
 * int on/off switches, one for each push or message kind, with a toString that prints every field.
 */
package cn.elbefen.core.module.setting;

public class DoctorMySetInfo {
    public String doctorId;
    public String id;
    public String isHidden;
    public String tenantId;
    /**
     * The switches are ints here, while the request classes in this package send each one back as
     * a String, except DoctorUseDragSetRequest, which keeps an int.
     */
    public int isPush;
    public int isCheckPush;//普通处方待审
    public int isRationalMedication;//合理用药
    public int isMarketPlanPatientFeedback;//反馈
    public int isMarketPlan;//营销
    public int isMarketPlanSys;//系统消息
    public int isMarketPlanPatientIpu;//住院患者消息
    public int isMarketPlanImGroup;//群消息
    public int isMarketPlanAppointment;//预约消息


    @Override
    public String toString() {
        // isPush is printed in quotes like the String fields, for example isPush='1', although it
        // is an int; the other int switches print bare, for example isCheckPush=0.
        return "DoctorMySetInfo{" +
                "doctorId='" + doctorId + '\'' +
                ", id='" + id + '\'' +
                ", isHidden='" + isHidden + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", isPush='" + isPush + '\'' +
                ", isCheckPush=" + isCheckPush +
                ", isRationalMedication=" + isRationalMedication +
                ", isMarketPlanPatientFeedback=" + isMarketPlanPatientFeedback +
                ", isMarketPlan=" + isMarketPlan +
                ", isMarketPlanSys=" + isMarketPlanSys +
                ", isMarketPlanPatientIpu=" + isMarketPlanPatientIpu +
                ", isMarketPlanImGroup=" + isMarketPlanImGroup +
                ", isMarketPlanAppointment=" + isMarketPlanAppointment +
                '}';
    }
}
