/*
 * Request body carrying a list of ids, initialized empty rather than null.
 */
package cn.elbefen.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class DocStaffListRequest {
    public List<String> idList = new ArrayList<>();
    public DocStaffListRequest() {
    }
}
