/*
 * Paging request whose offset and pagesize are set by the constructor. The public docAccountIds
 * list starts null and must be assigned separately.
 */
package cn.elbefen.sso.model;

import java.util.List;

public class ReqCertificationFilesList {
    private int offset;//	当前页数
    private int pagesize;//	分页大小
    public List<String> docAccountIds;//	申请医生列表

    public ReqCertificationFilesList(int offset, int pagesize) {
        this.offset = offset;
        this.pagesize = pagesize;
    }
}
