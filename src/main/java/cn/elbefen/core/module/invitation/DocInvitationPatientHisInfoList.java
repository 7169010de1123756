/*
 * Page of DocInvitationPatientHisInfo entries with a total count, starting empty at zero.
 */
package cn.elbefen.core.module.invitation;

import java.util.ArrayList;
import java.util.List;

public class DocInvitationPatientHisInfoList {
    public int totalCount = 0;
    public List<DocInvitationPatientHisInfo> resultList = new ArrayList<>();

}
