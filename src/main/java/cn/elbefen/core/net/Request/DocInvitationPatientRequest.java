/*
 * Holds a page number and a page size as strings, both set by the only constructor.
 */
package cn.elbefen.core.net.Request;

public class DocInvitationPatientRequest {
    public String currentPage = "";
    public String pageSize = "";

    public DocInvitationPatientRequest(String currentPage, String pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
