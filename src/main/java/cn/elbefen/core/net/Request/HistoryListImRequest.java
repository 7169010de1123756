/*
 * Holds a group id with paging defaults of page 1 and 200 per page, and asc as the string true.
 * seq stays 0 unless the three-argument constructor sets it.
 */
package cn.elbefen.core.net.Request;

public class HistoryListImRequest {
    public String groupId;
    public int pageNo = 1;
    public int pageSize = 200;
    public String asc = "true";
    public int seq;

    public HistoryListImRequest(String groupId) {
        this.groupId=groupId;
    }

    public HistoryListImRequest(String groupId, int seq, int pageNo) {
        this.groupId=groupId;
        this.seq=seq;
        this.pageNo=pageNo;
    }

}
