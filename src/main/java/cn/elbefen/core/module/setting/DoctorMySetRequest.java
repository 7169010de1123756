/*
 * Request body with one hidden flag; the constructor's value replaces the "0" default.
 */
package cn.elbefen.core.module.setting;

/**
 * 我的设置 基本设置请求实体类
 */
public class DoctorMySetRequest {

    public String isHidden = "0";//页面是否隐藏：0否 1是

    public DoctorMySetRequest(String isHidden) {
        this.isHidden = isHidden;
    }
}
