/*
 * Holder for an account id, tenant id and URL; the constructor assigns them, and they stay public
 * and mutable.
 */
package cn.elbefen.core.module;

public class ChangeTenant {
    public String docAccountId;

    public String tenantId;

    public String url;
    public ChangeTenant(String docAccountId, String tenantId, String url) {
        this.docAccountId = docAccountId;
        this.tenantId = tenantId;
        this.url = url;
    }
}
