/*
 * Holds number, serial, tenant, group, pass-through data and notify-URL fields as public strings,
 * with bNumbe and bNumber kept as two distinct fields that are set independently.
 */
package cn.elbefen.core.netmodel.message.request;

public class MyPhoneRequest {
    public String  bNumbe; // B号码
    public String aNumber;
    public String serialNumber;

    public String bNumber; // B号码
    public String userdata; //透传参数
    public String tenantId;
    public String phoneBillNotifyUrl;
    public String callInNotifyUrl;
    public String groupId;
}
