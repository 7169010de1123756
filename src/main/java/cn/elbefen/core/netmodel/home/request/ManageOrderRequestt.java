/*
 * Holds two public fields, an acceptance-time string and an integer type, and contains no logic.
 */
package cn.elbefen.core.netmodel.home.request;

public class ManageOrderRequestt {
    public String overAcceptTime;
    public int type;
}
