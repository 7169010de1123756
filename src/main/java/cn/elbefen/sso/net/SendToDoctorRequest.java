/*
 * Describes a message push to a phone; the default business and message type of 1 are always
 * replaced by constructor arguments.
 */
package cn.elbefen.sso.net;

public class SendToDoctorRequest {

    //业务类型
    public int businessType = 1;
    //消息类型
    public int msgType = 1;
    //手机号
    public String phone = "";

    public SendToDoctorRequest(int businessType, int msgType, String phone) {
        this.businessType = businessType;
        this.msgType = msgType;
        this.phone = phone;
    }
}
