/*
 * Request body carrying the system message push switch as a single string.
 */
package cn.elbefen.core.module.setting;

public class DoctorPushisMarkSysRequest {
    public String isMarketPlanSys;

    public DoctorPushisMarkSysRequest(String isMarketPlanSys) {
        this.isMarketPlanSys = isMarketPlanSys;
    }
}
