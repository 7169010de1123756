/*
 * Holds an id, an org id, a tenant id and a page string, all null until the constructor sets them.
 */
package cn.elbefen.core.net.Request;

public class VideoCodeRequest {

    public String id;
    public String orgId;
    public String tenantId;
    public String page;

    public VideoCodeRequest(String id, String orgId, String tenantId, String page) {
        this.id = id;
        this.orgId = orgId;
        this.tenantId = tenantId;
        this.page = page;

    }
}
