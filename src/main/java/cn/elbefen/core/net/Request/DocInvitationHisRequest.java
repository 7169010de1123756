/*
 * Holds an account id, a tenant id and paging values as strings; all four start empty and the
 * constructor sets each.
 */
package cn.elbefen.core.net.Request;

public class DocInvitationHisRequest {
    public String docAccountId = "";
    public String tenantId = "";
    public String offset = "";
    public String pagesize = "";

    public DocInvitationHisRequest(String docAccountId, String tenantId, String offset, String pagesize) {
        this.docAccountId = docAccountId;
        this.tenantId = tenantId;
        this.offset = offset;
        this.pagesize = pagesize;
    }
}
