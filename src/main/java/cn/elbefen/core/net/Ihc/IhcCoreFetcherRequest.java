/*
 * Holds a fixed key and a default of "0", and only the tenant id changes per instance.
 */
package cn.elbefen.core.net.Ihc;

/**
 * 核心数据请求
 */

public class IhcCoreFetcherRequest {

    public String key = "IHC_OR_THC";
    public String defaultValue = "0";
    public String tenantId;

    public IhcCoreFetcherRequest(String tenantId){
        this.tenantId = tenantId;
    }
}
