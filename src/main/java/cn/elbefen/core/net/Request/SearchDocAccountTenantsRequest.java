/*
 * Holds a tenant id, left empty by the no-argument constructor and otherwise taken from the second
 * argument.
 */
package cn.elbefen.core.net.Request;

public class SearchDocAccountTenantsRequest {
    public String tenantId = "";

    public SearchDocAccountTenantsRequest(){

    }
    public SearchDocAccountTenantsRequest(String docAccountId, String tenantId) {
        this.tenantId = tenantId;
    }
}
