/*
 * Request holder for phone, msgType and businessType strings, all private and set only through the
 * constructor.
 */
package cn.elbefen.sso.model;

public class ReqSetMessage {
    private String phone;
    private String msgType;
    private String businessType;

    public ReqSetMessage(String phone, String msgType, String businessType) {
        this.phone = phone;
        this.msgType = msgType;
        this.businessType = businessType;
    }
}
