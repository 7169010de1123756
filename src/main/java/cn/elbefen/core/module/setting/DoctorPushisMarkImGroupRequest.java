/*
 * Request body carrying the group message push switch as one string value.
 */
package cn.elbefen.core.module.setting;

public class DoctorPushisMarkImGroupRequest {
    public String isMarketPlanImGroup;

    public DoctorPushisMarkImGroupRequest(String isMarketPlanImGroup) {
        this.isMarketPlanImGroup = isMarketPlanImGroup;
    }
}
