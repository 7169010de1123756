/*
 * Pairs a total count with a list of MemberItemLetter entries that starts empty.
 */
package cn.elbefen.core.netmodel.member.result;

import java.util.ArrayList;
import java.util.List;

public class MemberLIstLetter {
    public int                      totalCount;
    public List<MemberItemLetter>   resultList=new ArrayList<>();

}
