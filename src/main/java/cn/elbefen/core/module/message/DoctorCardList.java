/*
 * One page of doctor search results with the total count.
 */
package cn.elbefen.core.module.message;

import java.util.List;

public class DoctorCardList {
    public List<DoctorCareBody> resultList;
    public int totalCount;

}
