/*
 * Carries a single public order number field and nothing else.
 */
package cn.elbefen.core.module.inquiry;

public class GroupIdInquiry {
    public String orderNo;
}
