package cn.elbefen.core.net.Request;

/**
 * One page of the mall's product list (recommended or favourite), filtered by a keyword; an empty
 * keyword lists all.
 */
public class MallListRequest {
    public int currentPage = 1;
    public int pageSize = 10;
    public String keyword = "";

    public MallListRequest(int currentPage, int pageSize, String keyword) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.keyword = keyword;
    }
}
