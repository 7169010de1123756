/*
 * Page of hospital search results: a total hit count plus the hospitals on this page.
 */
package cn.elbefen.sso.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of hospitals found by hospital/searchHospitalByRes.
 */
public class HosptalBean implements Serializable {

    /**
     * The total matching count, which can exceed the size of resultList on a paged search.
     */
    private int totalCount;
    private List<ResultList> resultList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ResultList> getResultList() {
        // Null when the response omitted the list.
        return resultList;
    }

    public static class ResultList implements Serializable {
        private String hospitalId;
        private String hospitalName;

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }
    }
}
