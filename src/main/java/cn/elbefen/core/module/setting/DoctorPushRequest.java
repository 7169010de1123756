/*
 * Request body carrying one string prescription push flag, "0" meaning off.
 */
package cn.elbefen.core.module.setting;

/**
 * 处方单推送设置
 */
public class DoctorPushRequest {
    public String isPush;// 0-否

    public DoctorPushRequest(String isPush) {
        this.isPush = isPush;
    }
}
