/*
 * Request body carrying the marketing push switch as a single string.
 */
package cn.elbefen.core.module.setting;

public class DoctorPushSpRequest {

    public String isMarketPlan;

    public DoctorPushSpRequest(String isMarketPlan) {
        this.isMarketPlan = isMarketPlan;
    }
}
