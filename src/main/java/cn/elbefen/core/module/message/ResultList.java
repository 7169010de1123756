/*
 * One page of IM conversation entries and the total count.
 */
package cn.elbefen.core.module.message;

import java.util.List;

public class ResultList {
    public List<MessageIM> resultList;
    public int totalCount;
}
