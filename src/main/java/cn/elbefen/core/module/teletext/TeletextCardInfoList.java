/*
 * Holds one page of order results, typed as TeletextOrderInfo, together with the overall count.
 */
package cn.elbefen.core.module.teletext;

import java.util.ArrayList;
import java.util.List;

public class TeletextCardInfoList {
    public List<TeletextOrderInfo> resultList = new ArrayList<>(); //数据集合
    public int totalCount   = 0; //总条数
}
