/*
 * Request carrying a resource id, paging values and a single visit type stored as a string.
 * Appointment states default to the one status from AppointMentEnum.APPOINT_WAIT_INQUITY, and
 * bizScene defaults to 5.
 */
package cn.elbefen.core.module.inquiry;

import cn.elbefen.core.view.home.AppointMentEnum;

import java.util.ArrayList;
import java.util.List;

/**  在挂号接口调用接口时的请求体
 * Description:在线邀请的数量请求实体
 * Paltform: android
 */

public class OnlieInquiryCountRequest {
    private String visitType;
    private int bizScene = 5;

    public List<Integer> visitTypes = new ArrayList<>();

    private int[] appointmentStates = {
            AppointMentEnum.APPOINT_WAIT_INQUITY.getAppintStatus()};//等待问诊：状态，可以多传：1=代预约、2=待支付、3=待问诊、4=已完成问诊、5=已取消、100=审批不通过

    public String resourceId;   //当前员工工号
    public int offset;
    public int pagesize;

    public String deptId;//科室id

    public OnlieInquiryCountRequest(String resourceId, int offset, int pagesize, int visitType){
        this.resourceId = resourceId;
        this.offset = offset;
        this.pagesize = pagesize;
        // The int overload turns the number into its decimal string, so 5 becomes "5", matching
        // what the String overload stores.
        this.visitType = "" + visitType;
    }

    public OnlieInquiryCountRequest(String resourceId, int offset, int pagesize, String visitType) {
        this.resourceId = resourceId;
        this.offset = offset;
        this.pagesize = pagesize;
        this.visitType = visitType;
    }
}
