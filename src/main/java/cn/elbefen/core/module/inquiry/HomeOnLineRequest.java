/*
 * Builds a paged request with fixed visit types {5, 6, 1}, appointment state {1} and a two-entry
 * sort list. Only resourceId, offset and pagesize come from the caller.
 */
package cn.elbefen.core.module.inquiry;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:预约列表的请求体
 * Paltform: android
 */
public class HomeOnLineRequest {

    /*1门诊2住院3医技4挂号5在线问诊62月经鉴定7快速开药*/
    public String resourceId;   //当前员工工号
    private int[] visitTypes = {5,6,1};

    private int[] appointmentStates = {1};//预约的状态
    private List<Item> sortInfoList = new ArrayList<>();
    public int offset;
    public int pagesize;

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

    public HomeOnLineRequest(String resourceId, int offset, int pagesize) {
        this.resourceId = resourceId;
        this.offset = offset;
        this.pagesize = pagesize;

        // Sorts by date, then startTime, each using the "asc" default from Item.
        Item item1 = new Item();
        item1.setSortField("date");
        sortInfoList.add(item1);
        Item item2 = new Item();
        item2.setSortField("startTime");
        sortInfoList.add(item2);
    }
}
