/*
 * Paged request with descending sort order and page size 10. Its sortField is taken from
 * TimeUtil.getTody2() at construction.
 */
package cn.elbefen.core.module.inquiry;

import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

public class InquiryTimeOutRequest {
    private int offset;
    private int currentPage;
    private String sortOrder = "desc";
    private int pageSize = 10;
    private String sortField;

    public InquiryTimeOutRequest(int currentPage, int offset){
        this.currentPage = currentPage;
        this.offset = offset;
        this.sortField = TimeUtil.getTody2();
    }
}
