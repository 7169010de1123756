/*
 * One result set of visit records: totalCount plus resultList, which starts empty rather than
 * null.
 */
package cn.elbefen.core.module.patient;

import java.util.ArrayList;
import java.util.List;

public class PatientVisitRecordInfoList {

    public int totalCount = 0;
    public List<PatientVisitRecordInfo> resultList = new ArrayList<>();

}
