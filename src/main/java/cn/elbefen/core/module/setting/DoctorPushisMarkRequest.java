/*
 * Request body carrying one feedback push flag under the name isPush.
 */
package cn.elbefen.core.module.setting;

/**
 * 反馈推送设置
 */
public class DoctorPushisMarkRequest {
    public String isPush;

    public DoctorPushisMarkRequest(String isPush) {
        this.isPush = isPush;
    }
}
