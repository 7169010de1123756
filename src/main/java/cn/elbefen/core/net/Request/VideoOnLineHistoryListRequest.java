/*
 * Holds paging, doctor, tenant and status-filter values for a history list request.
 */
package cn.elbefen.core.net.Request;

import java.util.ArrayList;
import java.util.List;

public class VideoOnLineHistoryListRequest {

    public List<Integer> status = new ArrayList<>();
    public int currentPage;
    public String doctorId;
    public int pageSize;
    public String tenantId;


    public VideoOnLineHistoryListRequest(int currentPage, String doctorId, int pageSize, String tenantId) {
        this.currentPage = currentPage;
        this.doctorId = doctorId;
        this.pageSize = pageSize;
        this.tenantId = tenantId;
        // Each new instance starts with the single status value 4 in its list.
        status.add(4);
    }
}
