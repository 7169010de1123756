/*
 * Request body carrying the inpatient message push switch as a string value.
 */
package cn.elbefen.core.module.setting;

public class DoctorPushisMarkIPURequest {
    public String isMarketPlanPatientIpu;

    public DoctorPushisMarkIPURequest(String isMarketPlanPatientIpu) {
        this.isMarketPlanPatientIpu = isMarketPlanPatientIpu;
    }
}
