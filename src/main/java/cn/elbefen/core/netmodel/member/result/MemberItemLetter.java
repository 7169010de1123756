/*
 * Holds a count, an offset and an order string for one entry.
 */
package cn.elbefen.core.netmodel.member.result;

public class MemberItemLetter  {
    public int    number;
    public int    offset;
    public String orderNum;
}
