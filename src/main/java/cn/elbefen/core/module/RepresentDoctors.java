package cn.elbefen.core.module;

import java.util.List;

/**
 * One page of the representative's doctors: the total and the doctors of the page.
 */
public class RepresentDoctors {
    private int totalCount;
    private List<RepresentDoctor> resultList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<RepresentDoctor> getResultList() {
        return resultList;
    }

    public void setResultList(List<RepresentDoctor> resultList) {
        this.resultList = resultList;
    }
}
