/*
 * Carries a resource id, a patient id and a visit type that stays 5 unless a caller overwrites it.
 */
package cn.elbefen.core.netmodel.message.request;

public class ImageStatusRequest {
    public String resourceId;
    public String patientId;
    public int visitType = 5; // 操作类型， 如果是视频会传 5
}
