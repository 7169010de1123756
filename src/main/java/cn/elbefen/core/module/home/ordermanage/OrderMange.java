/*
 * Plain data holder pairing a type code with an overAcceptTime string; OrderSetttingModel matches
 * entries on type.
 */
package cn.elbefen.core.module.home.ordermanage;

public class OrderMange {

    public String overAcceptTime;
    public int type;


}
