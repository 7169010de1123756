/*
 * Builds a request from a resource id, paging values, a date and filter arrays, plus a fixed
 * two-entry sort list and a fixed list of secondary visit types. Everything is set in the one
 * constructor. The caller's visitTypes are always stored, while appointment and statistics states
 * replace their defaults only when non-empty.
 */
package cn.elbefen.core.module.inquiry;

import cn.elbefen.core.view.home.InquiryTypeEnun;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:预约列表的请求体
 * Paltform: android
 */
public class HomeFooterOnLineRequest {

    /*1门诊2住院3医技4挂号5在线问诊62月经鉴定7快速开药*/
    public String resourceId;   //当前员工工号
    public int offset;
    private String date;

    private Integer[] visitTypes = {5,6,1,7};
    private int[] appointmentStates = {1, 2, 3, 4};//预约的状态
    private List<Item> sortInfoList = new ArrayList<>();
    private boolean queryApptImages = true;
    public List<Integer> visitTypeSeconds = new ArrayList<>();
    private int[] statisticsTHCStates = new int[]{};
    public int pagesize;

    /**
     * A sort entry with a field name and a fixed "asc" direction. Only sortField can be set.
     */
    class Item{
        private String sortField;
        private String sortTypeStr = "asc";
        public String getSortField() {
            return sortField;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }
    }

    public HomeFooterOnLineRequest(String resourceId, int offset, int pagesize, String date, Integer[] visitTypes, int[] appointmentStates, int[] statisticsTHCStatus) {
        this.resourceId = resourceId;
        this.offset = offset;
        this.pagesize = pagesize;
        this.date = date;
        this.visitTypes = visitTypes;

        // Entries are appended in this order: date first, then startTime.
        Item item1 = new Item();
        item1.setSortField("date");
        sortInfoList.add(item1);
        Item item2 = new Item();
        item2.setSortField("startTime");
        sortInfoList.add(item2);

        // For example, an empty array keeps the default {1, 2, 3, 4}, while {3} sends {3}.
        if (appointmentStates.length > 0) {//如果这两个参数不为空则使用这两个参数
            this.appointmentStates = appointmentStates;
        }

        if (statisticsTHCStatus.length > 0){
            this.statisticsTHCStates = statisticsTHCStatus;
        }
        // Unlike appointment states, an empty statistics array becomes null rather than keeping
        // the empty default.
        if (statisticsTHCStatus.length == 0){
            this.statisticsTHCStates = null;
        }

        // Six chat type values from InquiryTypeEnun are appended in this order. The list starts
        // empty, so each new instance begins with exactly these six.
        visitTypeSeconds.add(InquiryTypeEnun.ONLINE_SONSULT.getChatType());
        visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULT.getChatType());
        visitTypeSeconds.add(InquiryTypeEnun.IMAGE_INQUIRY.getChatType());
        visitTypeSeconds.add(InquiryTypeEnun.VIDEO_INQUIRY.getChatType());
        visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType());
        visitTypeSeconds.add(InquiryTypeEnun.CONSULT_VIDEO.getChatType());
    }
}
