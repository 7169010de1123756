/*
 * Maps a request-type string to a new OnNetWorkService implementation. getChatService tests the
 * string against each OnLoginEnum nameType in turn with contains. Each match instantiates its
 * implementation by reflection through createIRequest and overwrites the previous pick. Nothing is
 * cached, so every call yields fresh objects, and null input, no match or a failed instantiation
 * all give null.
 */
package cn.elbefen.sso.netmodel.factory;

import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.impl.OnNetAgencyImpl;
import cn.elbefen.sso.netmodel.impl.OnNetAgencyRoleImpl;
import cn.elbefen.sso.netmodel.impl.OnNetAgencyTemplateImpl;
import cn.elbefen.sso.netmodel.impl.OnNetCancelAccountImpl;
import cn.elbefen.sso.netmodel.impl.OnNetCheckMsgNewImpl;
import cn.elbefen.sso.netmodel.impl.OnNetLoginUserPwdNewImpl;
import cn.elbefen.sso.netmodel.impl.OnNetRegisterCodeImpl;
import cn.elbefen.sso.netmodel.impl.OnNetSendMsgNewImpl;
import cn.elbefen.sso.netmodel.impl.OnNetSwitchAgencyImpl;
import cn.elbefen.sso.netmodel.impl.OnNetUpdUserPwdImpl;
import cn.elbefen.sso.netmodel.impl.OnNetUpdUserPwdNewImpl;
import cn.elbefen.sso.netmodel.impl.OnNetUserInfoNewImpl;
import cn.elbefen.sso.netmodel.impl.OnNetUserSigImpl;
import cn.elbefen.sso.netmodel.impl.OnNetWorkServiceCertificaitonFaceImpl;
import cn.elbefen.sso.netmodel.impl.OnNetWorkServiceCertificaitonSignattureImpl;
import cn.elbefen.sso.netmodel.impl.OnNetWorkServiceCreateAccoutImpl;
import cn.elbefen.sso.netmodel.impl.OnNetWorkServiceGalobalPhoneImpl;
import cn.elbefen.sso.netmodel.impl.OnNetWorkServiceLoginPhoneCodeImpl;
import cn.elbefen.sso.netmodel.impl.OnNetWorkServiceLoginUserPwdImpl;

import static cn.elbefen.sso.netmodel.factory.OnLoginEnum.*;

public class OnLoginFacory {

    /**
     * Instantiates clazz through its no-argument constructor, looking the class up again by its
     * name. Instantiation failures, access failures and a missing class are printed and turn into
     * null. A class that does not implement OnNetWorkService throws a ClassCastException instead,
     * which is not caught.
     */
    private static OnNetWorkService createIRequest(Class clazz) {
        try {

            return (OnNetWorkService) Class.forName(clazz.getName()).newInstance();

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only after one of the three caught exceptions.
        return null;
    }


    // Later matches override earlier ones, so the last matching type wins
    public static OnNetWorkService getChatService(String netType) {
        // Stays null unless some nameType occurs in netType.
        OnNetWorkService onNetWorkService = null;
        // Null is rejected before any contains call, which would otherwise throw a
        // NullPointerException.
        if (netType == null)
            return null;

        // 用户名密码登录
        if (netType.contains(LOGIN_USER_PWD.getNameType()))
            onNetWorkService = createIRequest(OnNetWorkServiceLoginUserPwdImpl.class);


        // "LOGIN_USER_PWD_NEW_NET" contains "LOGIN_USER_PWD", so the check above has already built
        // OnNetWorkServiceLoginUserPwdImpl for it. This check replaces that object with
        // OnNetLoginUserPwdNewImpl, which works only while this check stays after that one.
        if (netType.contains(LOGIN_USER_PWD_NEW_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetLoginUserPwdNewImpl.class);

        // 手机号验证码登录
        if (netType.contains(LOGIN_PHONE_CODE.getNameType()))
            onNetWorkService = createIRequest(OnNetWorkServiceLoginPhoneCodeImpl.class);

        // 新用户注册
        if (netType.contains(NEW_USER_REGISTER.getNameType()))
            onNetWorkService = createIRequest(OnNetWorkServiceCreateAccoutImpl.class);

        // 获取默认配置联系电话
        if (netType.contains(GLOBAL_PHONE_CONFIG.getNameType()))
            onNetWorkService = createIRequest(OnNetWorkServiceGalobalPhoneImpl.class);

        // 认证的时候人脸识别
        if (netType.contains(CERTIFITION_FACE_DISCERN.getNameType()))
            onNetWorkService = createIRequest(OnNetWorkServiceCertificaitonFaceImpl.class);

        // 签名
        if (netType.contains(SIGNATURRE.getNameType()))
            onNetWorkService = createIRequest(OnNetWorkServiceCertificaitonSignattureImpl.class);

        // 执业机构
        if (netType.contains(AGENCY_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetAgencyImpl.class);

        // 机构模版
        if (netType.contains(AGENCY_ROLE_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetAgencyRoleImpl.class);

        // 模板详情
        if (netType.contains(TEMPLATE_DETAIL_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetAgencyTemplateImpl.class);

        // 切换机构
        if (netType.contains(SWITCH_ORG_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetSwitchAgencyImpl.class);

        // 修改密码
        if (netType.contains(UPD_USER_PWD_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetUpdUserPwdImpl.class);

        // 获取用户信息
        if (netType.contains(USER_INFO_NEW_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetUserInfoNewImpl.class);

        // 发送验证码
        if (netType.contains(LOGIN_SEND_MSG_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetSendMsgNewImpl.class);

        // 校验验证码
        if (netType.contains(LOGIN_CHECK_MSG_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetCheckMsgNewImpl.class);

        // 获取Sig
        if (netType.contains(SIGN_DOCTOR_ID_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetUserSigImpl.class);

        // 注册账号获取验证码
        if (netType.contains(REGISTER_CODE_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetRegisterCodeImpl.class);

        // 新修改密码
        if (netType.contains(UPD_USER_PWD_NEW_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetUpdUserPwdNewImpl.class);

        // 注销账号
        if (netType.contains(CANCEL_ACCOUNT_NET.getNameType()))
            onNetWorkService = createIRequest(OnNetCancelAccountImpl.class);

        // For "AGENCY_NET,SWITCH_ORG_NET" both checks match and the later one,
        // OnNetSwitchAgencyImpl, is returned; the earlier instance is built and then dropped.
        return onNetWorkService;
    }

}
