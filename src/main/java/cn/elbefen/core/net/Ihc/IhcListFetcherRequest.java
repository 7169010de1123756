/*
 * Request object with paging, a date range and task-status filters for a task search. Field
 * initializers preset executorType to 2 and category to 6. One constructor stores a single
 * executeStatus and the other an array of statuses, and each leaves the other status field null.
 */
package cn.elbefen.core.net.Ihc;

import java.util.ArrayList;
import java.util.List;

/**
 * 核心数据请求
 */

public class IhcListFetcherRequest {

    /**
     * Single-status variant; executeStatuses remains null here.
     */
    public IhcListFetcherRequest(Integer executeStatus, String patientId, String startDate, String endDate, String planOrderId, int currentPage, int pageSize, List<String> typeId) {
        super();
        this.executeStatus = executeStatus;
        // Field initializers run before this body, so these assignments replace the empty
        // ArrayLists with null. The same happens in the array constructor.
        this.resourceId = null;
        this.executorIds = null;
        this.doctorTeamIds = null;
        this.startDate = startDate;
        this.endDate = endDate;
        this.orgId = null;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    /**
     * Array variant: executeStatus stays null. Several statuses, for example {4, 8}, go out
     * together.
     */
    public IhcListFetcherRequest(Integer[] executeStatuses, String patientId, String startDate, String endDate, String planOrderId, int currentPage, int pageSize, List<String> typeId) {
        this.executeStatuses = executeStatuses;
        this.resourceId = null;
        this.executorIds = null;
        this.doctorTeamIds = null;
        this.startDate = startDate;
        this.endDate = endDate;
        this.orgId = null;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
    public String resourceId;
    public List<String> doctorTeamIds = new ArrayList<>();// 医疗团队ID集合",
    private List<String> executorIds = new ArrayList<>();// 执行人（护士）ID集合",
    public int executorType = 2;//执行人类型 1:营养师 2:护士",
    public String startDate;// 开始时间",
    public String endDate;// "结束时间",
    public Integer category = 6;// 任务类型",
    public Integer executeStatus;// 任务状态 0:todo 1:代约 2:已失约 3:代签到 4:已签到 5:代取消 6:已取消 7:进行中 8:已完成",
    public String orgId;// "机构ID",
    public int currentPage;
    public int pageSize;

    /**
     * Filled only by the array constructor; it is private with no accessor in this class.
     */
    private Integer[] executeStatuses;// 任务状态数组 当前端需要同时查询多个状态时使用

}
