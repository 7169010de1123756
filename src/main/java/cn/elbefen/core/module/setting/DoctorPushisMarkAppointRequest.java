/*
 * Request body carrying the appointment message push switch as a string, matching
 * DoctorMySetInfo.isMarketPlanAppointment.
 */
package cn.elbefen.core.module.setting;

public class DoctorPushisMarkAppointRequest {
    public String isMarketPlanAppointment;

    public DoctorPushisMarkAppointRequest(String isMarketPlanAppointment) {
        this.isMarketPlanAppointment = isMarketPlanAppointment;
    }
}
