/*
 * Wraps a list of staff ids as a request; the list is kept by reference.
 */
package cn.elbefen.core.module.meeting;

import java.util.List;

public class StaffRequest {
    public List<String> idList;

    public StaffRequest(List<String> idList) {
        this.idList = idList;
    }

}
