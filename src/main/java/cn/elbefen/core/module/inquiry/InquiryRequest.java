/*
 * Request for inquiry queries with five constructors, each filling a different subset of fields;
 * untouched fields keep their initializers, such as bizScene 5 and appointment states {2, 3, 4}.
 * Constructors set either the single visitType or the visitTypes array, never both. The search
 * flags, deptId, patNameOrDocName and sortInfoList are public and left for the caller to set after
 * construction.
 */
package cn.elbefen.core.module.inquiry;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:专家问诊的请求体
 * Paltform: android
 */
public class InquiryRequest {

    /*1门诊2住院3医技4挂号5在线问诊62月经鉴定7快速开药*/
    private Integer visitType;
    private int bizScene = 5; //只是在线问诊里包含

    public List<SortInfoBean> sortInfoList;
    public int[] visitTypes;
    private int[] appointmentStates = {2, 3, 4};
    public String resourceId;   //当前员工工号
    public int offset;
    public int pagesize;
    private boolean queryApptImages = true;
    public String patNameOrDocName;

    public int currentPage;

    /**
     * Only the currentPage constructor sets this, copying the same value it puts in pagesize.
     */
    public int pageSize;

    //搜索新增的参数
    public boolean findFast = false;    //false 为按待问诊，以及待接诊 排序， true 为特定条件下的查询
    public List<Integer> visitTypeSeconds = new ArrayList<>();
    public boolean queryDoctorInfo;//主任查询医生的预约信息
    public String deptId;//科室id


    /**搜索*/
    public InquiryRequest(int type, String resourceId, int offset, int pagesize){
        this.visitType = type;
        this.resourceId = resourceId;
        this.offset = offset;
        this.pagesize = pagesize;
    }

    /**
     * States are stored without a length check, so an empty array replaces the {2, 3, 4} default.
     */
    public InquiryRequest(int type, String resourceId, int offset, int pagesize, int[] states){
        this.visitType = type;
        this.resourceId = resourceId;
        this.offset = offset;
        this.pagesize = pagesize;
        this.appointmentStates = states;
    }

    public InquiryRequest(int type, String resourceId, int offset, int pagesize, int[] states, int bizScene){
        this.visitType = type;
        this.resourceId = resourceId;
        this.offset = offset;
        this.pagesize = pagesize;
        this.appointmentStates = states;
        this.bizScene = bizScene;
    }

    /**
     * Paging-only form: visitType and visitTypes both stay null, and pagesize is copied into both
     * page-size fields.
     */
    public InquiryRequest(int currentPage, int offset, int pagesize){
        this.currentPage = currentPage;
        this.offset = offset;
        this.pagesize = pagesize;
        this.pageSize = pagesize;
    }

    public InquiryRequest(int[] visitTypes, int offset, int pagesize, int[] appointmentStates, String resourceId){
        this.visitTypes = visitTypes;
        this.offset = offset;
        this.pagesize = pagesize;
        this.appointmentStates = appointmentStates;
        this.resourceId = resourceId;
        if (visitTypes.length > 0){
            this.visitType = null;
        }
    }

    /**
     * The first constructor argument becomes sortField and the second becomes sortTypeStr, as in
     * new SortInfoBean("date", "asc").
     */
    public static class SortInfoBean {

        public String sortField;
        public String sortTypeStr;

        public SortInfoBean(String date, String asc) {
            this.sortField = date;
            this.sortTypeStr = asc;
        }
    }
}
