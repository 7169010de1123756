/*
 * Response wrapper around a list of RefuseItem, initialized empty rather than null.
 */
package cn.elbefen.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class RefuseList {
    public List<RefuseItem> resultList = new ArrayList<>();

    public RefuseList() {
    }
}
