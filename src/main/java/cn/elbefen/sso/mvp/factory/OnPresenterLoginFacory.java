/*
 * Maps a string key to a new presenter instance. getChatService tests the key against each
 * OnPresenterLoginEnum nameType by substring, and createIRequest builds the matched class through
 * reflection. The tests run in a fixed order with no early exit, so when the input contains
 * several keys the last matching test decides the result. A fresh presenter is created on every
 * call and nothing is cached.
 */
package cn.elbefen.sso.mvp.factory;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.sso.mvp.impl.OnPresentAgencyImpl;
import cn.elbefen.sso.mvp.impl.OnPresentAgencyRoleImpl;
import cn.elbefen.sso.mvp.impl.OnPresentCancelAccountImpl;
import cn.elbefen.sso.mvp.impl.OnPresentCheckMsgImpl;
import cn.elbefen.sso.mvp.impl.OnPresentGetSigImpl;
import cn.elbefen.sso.mvp.impl.OnPresentGetUserInfoImpl;
import cn.elbefen.sso.mvp.impl.OnPresentLoginUserPwdNewImpl;
import cn.elbefen.sso.mvp.impl.OnPresentRegisterCodeImpl;
import cn.elbefen.sso.mvp.impl.OnPresentSendMsgImpl;
import cn.elbefen.sso.mvp.impl.OnPresentServiceLoginPhoneCodeImpl;
import cn.elbefen.sso.mvp.impl.OnPresentServiceLoginUserPwdImpl;
import cn.elbefen.sso.mvp.impl.OnPresentServiceNewUserRegisterImpl;
import cn.elbefen.sso.mvp.impl.OnPresentSwitchAgencyImpl;
import cn.elbefen.sso.mvp.impl.OnPresentTemplateDetailImpl;
import cn.elbefen.sso.mvp.impl.OnPresentUpdUserPwdImpl;
import cn.elbefen.sso.mvp.impl.OnPresentUpdUserPwdNewImpl;

public class OnPresenterLoginFacory {
    /**
     * Re-resolves the class by name and calls its no-argument constructor, so each presenter class
     * needs an accessible one. If instantiation, access or lookup fails, the stack trace is
     * printed and null is returned instead of an exception.
     */
    private static OnPresentService createIRequest(Class clazz) {
        OnPresentService request = null;
        try {
            request = (OnPresentService) Class.forName(clazz.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return request;
    }

    public static OnPresentService getChatService(String nameType) {
        // A null key gives null, the same result as a key that matches no test.
        if (nameType == null) {
            return null;
        }
        OnPresentService request = null;
        if (nameType.contains(OnPresenterLoginEnum.LOGIN_USER_PWD.getNameType())) {
            request = createIRequest(OnPresentServiceLoginUserPwdImpl.class);
        }

        // Example: for "LOGIN_USER_PWD_NEW_P" the previous test also matches and builds
        // OnPresentServiceLoginUserPwdImpl, and this test then replaces it with
        // OnPresentLoginUserPwdNewImpl. Moving this block above the previous one would change the
        // result for that key.
        if (nameType.contains(OnPresenterLoginEnum.LOGIN_USER_PWD_NEW_P.getNameType())) {
            request = createIRequest(OnPresentLoginUserPwdNewImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.LOGIN_PHONE_CODE.getNameType())) {
            request = createIRequest(OnPresentServiceLoginPhoneCodeImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.NEW_USER_REGISTER.getNameType())) {
            request = createIRequest(OnPresentServiceNewUserRegisterImpl.class);
        }

        // "AGENCY_P" is not contained in "AGENCY_ROLE_P", and "UPD_USER_PWD_P" is not contained in
        // "UPD_USER_PWD_NEW_P", so those pairs resolve the same whatever their order.
        if (nameType.contains(OnPresenterLoginEnum.AGENCY_P.getNameType())) {
            request = createIRequest(OnPresentAgencyImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.AGENCY_ROLE_P.getNameType())) {
            request = createIRequest(OnPresentAgencyRoleImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.TEMPLATE_DETAIL_P.getNameType())) {
            request = createIRequest(OnPresentTemplateDetailImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.SWITCH_ORG_P.getNameType())) {
            request = createIRequest(OnPresentSwitchAgencyImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.UPD_USER_PWD_P.getNameType())) {
            request = createIRequest(OnPresentUpdUserPwdImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.USER_INFO_NEW_P.getNameType())) {
            request = createIRequest(OnPresentGetUserInfoImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.LOGIN_SEND_MSG_P.getNameType())) {
            request = createIRequest(OnPresentSendMsgImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.LOGIN_CHECK_MSG_P.getNameType())) {
            request = createIRequest(OnPresentCheckMsgImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.SIGN_DOCTOR_ID_P.getNameType())) {
            request = createIRequest(OnPresentGetSigImpl.class);
        }

        if (nameType.contains(OnPresenterLoginEnum.REGISTER_CODE_P.getNameType())) {
            request = createIRequest(OnPresentRegisterCodeImpl.class);
        }
        if (nameType.contains(OnPresenterLoginEnum.UPD_USER_PWD_NEW_P.getNameType())) {
            request = createIRequest(OnPresentUpdUserPwdNewImpl.class);
        }
        if (nameType.contains(OnPresenterLoginEnum.CANCEL_ACCOUNT_P.getNameType())) {
            request = createIRequest(OnPresentCancelAccountImpl.class);
        }

        // Null when no key matched or reflection failed, so callers must check the result before
        // use.
        return request;
    }
}
