/*
 * Request holder in which tenantId and appId come from the constructor, deviceType is fixed to "2"
 * and tenantType to 2.
 */
package cn.elbefen.sso.model;

public class UpdateVersionrequest {

    public String tenantId;
    public String appId;
    public String deviceType = "2";
    public int tenantType = 2;

    public UpdateVersionrequest(String tenantId, String appId) {
        this.tenantId = tenantId;
        this.appId = appId;
        this.deviceType = "2";
    }

}
