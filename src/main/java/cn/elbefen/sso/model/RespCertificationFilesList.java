/*
 * One page of certification applications with the total number across all pages.
 */
package cn.elbefen.sso.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of certification applications (docAccount/v1.1/getCertDoctorByApp).
 */
public class RespCertificationFilesList implements Serializable {

    /**
     * Total across pages; resultList holds only the current page and may be null.
     */
    private int totalCount;
    private List<RespCertificationFiles> resultList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<RespCertificationFiles> getResultList() {
        return resultList;
    }
}
