/*
 * Lists the login-related presenter kinds. Each constant pairs a Chinese display description with
 * a nameType key. OnPresenterLoginFacory chooses a presenter class by checking whether a requested
 * string contains one of these keys.
 */
package cn.elbefen.sso.mvp.factory;

public enum OnPresenterLoginEnum {

    LOGIN_USER_PWD("通过用户名和密码登录", "LOGIN_USER_PWD"),
    LOGIN_PHONE_CODE("手机号验证码登录", "LOGIN_PHONE_CODE"),
    NEW_USER_REGISTER("新用户注册", "NEW_USER_REGISTER"),
    AGENCY_P("执业机构", "AGENCY_P"),
    AGENCY_ROLE_P("机构模版", "AGENCY_ROLE_P"),
    SWITCH_ORG_P("机构切换", "SWITCH_ORG_P"),
    UPD_USER_PWD_P("修改密码", "UPD_USER_PWD_P"),
    /**
     * Its key has LOGIN_USER_PWD as a prefix, so the factory's substring test matches both keys,
     * and the factory's order of tests decides which presenter is returned.
     */
    LOGIN_USER_PWD_NEW_P("通过用户名和密码登录", "LOGIN_USER_PWD_NEW_P"),
    USER_INFO_NEW_P("获取用户信息", "USER_INFO_NEW_P"),
    TEMPLATE_DETAIL_P("模板详情", "TEMPLATE_DETAIL_P"),
    LOGIN_SEND_MSG_P("发送验证码", "LOGIN_SEND_MSG_P"),
    LOGIN_CHECK_MSG_P("校验验证码", "LOGIN_CHECK_MSG_P"),
    SIGN_DOCTOR_ID_P("获取Sig", "SIGN_DOCTOR_ID_P"),
    REGISTER_CODE_P("注册账号获取验证码", "REGISTER_CODE_P"),
    UPD_USER_PWD_NEW_P("新修改密码", "UPD_USER_PWD_NEW_P"),
    CANCEL_ACCOUNT_P("注销账号", "CANCEL_ACCOUNT_P");


    private String name;
    private String nameType;

    private OnPresenterLoginEnum(String name, String nameType) {
        this.name = name;
        this.nameType = nameType;
    }


    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every
     * later caller, including the factory's key matching.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }
}
