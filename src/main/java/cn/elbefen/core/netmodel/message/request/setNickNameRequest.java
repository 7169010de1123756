/*
 * Carries a doctor IM id, a doctor id, a group id, an operation type and a nickname as public
 * fields of one request.
 */
package cn.elbefen.core.netmodel.message.request;

public class setNickNameRequest {

    public String doctorAccountId;//医生IMid
    public String doctorId;//医生id
    public String groupId;//群id
    public int operationType;//操作类型(1|增加，2|删除)
    public String nickName;//医生昵称

    /**
     * Prints nickName before operationType, unlike the field order, and quotes every string field.
     */
    @Override
    public String toString() {
        return "setNickNameRequest{" +
                "doctorAccountId='" + doctorAccountId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", operationType=" + operationType +
                '}';
    }

}
