/*
 * Carries a group id, a doctor id and a target account as public strings for one send request.
 */
package cn.elbefen.core.netmodel.message.request;

// 发送医生名片
public class SendDoctorCardRequest {
    public String groupId;
    public String doctorId;
    public String toAccount;
}
