/*
 * Carries a group id and a room id as public strings of one request body.
 */
package cn.elbefen.core.netmodel.message.request;

/**
 * 检测医生端，医生房间号是否存在
 */
public class VideoIsHaveRequestt {
    public String groupId;
    public String roomId;
}
