/*
 * Pairs a total count with a list of MemberPersionItem entries that starts empty.
 */
package cn.elbefen.core.netmodel.member.result;

import java.util.ArrayList;
import java.util.List;

public class Memberdetail {
    public int totalCount;
    public List<MemberPersionItem> resultList=new ArrayList<>();
}
