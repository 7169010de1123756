/*
 * Public-field holder for an isNeedUpdate flag, version strings, updateInfo, fileUrl, tenant data,
 * an int stutas and thcReleaseVersionCode.
 */
package cn.elbefen.sso.model;

public class UpdateResult {


    public boolean isNeedUpdate;
    public String appVersion;
    public String updateInfo;
    public String fileUrl;
    public String versionNumber;
    public String versionCode;
    public String buildCode;
    public String tenantId;
    public String tenantName;
    public int stutas;
    public String thcReleaseVersionCode;


}
