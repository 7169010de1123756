/*
 * Names the network request types that OnLoginFacory picks implementations for. Each constant
 * pairs a Chinese label with a nameType string equal to its own constant name, and the factory
 * tests request-type strings against nameType with contains.
 */
package cn.elbefen.sso.netmodel.factory;

public enum OnLoginEnum {

    // 用户名密码登录
    LOGIN_USER_PWD("用户名密码登录", "LOGIN_USER_PWD"),

    // 手机号验证码登录
    LOGIN_PHONE_CODE("手机号验证码登录", "LOGIN_PHONE_CODE"),

    // 新用户注册
    NEW_USER_REGISTER("新用户注册", "NEW_USER_REGISTER"),

    // 获取默认配置联系电话
    GLOBAL_PHONE_CONFIG("获取默认配置联系电话", "GLOBAL_PHONE_CONFIG"),

    // 认证的时候人脸识别
    CERTIFITION_FACE_DISCERN("认证的时候人脸识别", "CERTIFITION_FACE_DISCERN"),

    // 签名
    SIGNATURRE("签名", "SIGNATURRE"),

    // 用户名密码登录
    LOGIN_USER_PWD_NEW_NET("用户名密码登录", "LOGIN_USER_PWD_NEW_NET"),

    // 执业机构
    AGENCY_NET("执业机构", "AGENCY_NET"),

    // 机构模版
    AGENCY_ROLE_NET("机构模版", "AGENCY_ROLE_NET"),

    // 机构切换
    SWITCH_ORG_NET("机构切换", "SWITCH_ORG_NET"),

    // 修改密码
    UPD_USER_PWD_NET("修改密码", "UPD_USER_PWD_NET"),

    // 获取用户信息
    USER_INFO_NEW_NET("获取用户信息", "USER_INFO_NEW_NET"),

    // 模板详情
    TEMPLATE_DETAIL_NET("模板详情", "TEMPLATE_DETAIL_NET"),

    // 发送验证码
    LOGIN_SEND_MSG_NET("发送验证码", "LOGIN_SEND_MSG_NET"),

    // 校验验证码
    LOGIN_CHECK_MSG_NET("校验验证码", "LOGIN_CHECK_MSG_NET"),

    // 获取Sig
    SIGN_DOCTOR_ID_NET("获取Sig", "SIGN_DOCTOR_ID_NET"),

    // 注册账号获取验证码
    REGISTER_CODE_NET("注册账号获取验证码", "REGISTER_CODE_NET"),

    // 新修改密码
    UPD_USER_PWD_NEW_NET("新修改密码", "UPD_USER_PWD_NEW_NET"),

    // 注销账号
    CANCEL_ACCOUNT_NET("注销账号", "CANCEL_ACCOUNT_NET"),


    /**
     * The semicolon closes the constant list; a new type also needs a branch in
     * OnLoginFacory.getChatService, or that type resolves to null.
     */
    ;

    /**
     * Labels are not unique: LOGIN_USER_PWD and LOGIN_USER_PWD_NEW_NET share one, so only nameType
     * tells the types apart.
     */
    private String name;
    private String nameType;

    OnLoginEnum(String name, String nameType) {
        this.name = name;
        this.nameType = nameType;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every
     * user, and a changed nameType changes what the factory matches.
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
