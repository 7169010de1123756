/*
 * Carries one page of patient rows with a total count. The patient list starts empty rather than
 * null.
 */
package cn.elbefen.core.module.mine;

import java.util.ArrayList;
import java.util.List;

public class MineIhcListDetail{
    public List<MineIhcListItem> patients = new ArrayList<MineIhcListItem>();//患者列表
    public int totalCount;//总数
}
