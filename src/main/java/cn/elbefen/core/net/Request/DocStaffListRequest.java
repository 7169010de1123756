/*
 * Holds a mutable id list that starts empty rather than null.
 */
package cn.elbefen.core.net.Request;

import java.util.ArrayList;
import java.util.List;

public class DocStaffListRequest {


    public List<String> idList = new ArrayList<>();

}
