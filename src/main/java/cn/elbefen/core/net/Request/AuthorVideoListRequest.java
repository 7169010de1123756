/*
 * Holds paging and sort settings for an author's video list, defaulting to page 1, ten per page,
 * newest createTime first.
 */
package cn.elbefen.core.net.Request;

public class AuthorVideoListRequest {
    public String authorId = "";
    public int currentPage = 1;
    public int pageSize = 10;
    public String sortField = "createTime";
    public String sortOrder = "desc";
    /**
     * status stays null unless the four-argument constructor sets it.
     */
    public String status = null;


    public AuthorVideoListRequest(String authorId, int currentPage, int pageSize) {
        this.authorId = authorId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;

    }

    public AuthorVideoListRequest(String authorId, int currentPage, int pageSize, String status) {
        this.authorId = authorId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.status = status;
    }
}
