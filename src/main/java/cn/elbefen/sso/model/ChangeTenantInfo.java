/*
 * Public-field holder for seven tenant-related strings, with a toString that prints every one of
 * them.
 */
package cn.elbefen.sso.model;

public class ChangeTenantInfo {

    /**
     * Every field starts as an empty string rather than null. Unset values therefore print as ''
     * in toString, and string calls on them do not throw.
     */
    public String displayName = "";
    public String docAccountId = "";
    public String doctorId = "";
    public String loginTime = "";
    public String tenantId = "";
    public String tenantName = "";
    public String token = "";

    @Override
    public String toString() {
        return "ChangeTenantInfo{" +
                "displayName='" + displayName + '\'' +
                ", docAccountId='" + docAccountId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", tenantName='" + tenantName + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
