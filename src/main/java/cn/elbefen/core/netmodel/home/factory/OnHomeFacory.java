/*
 * Maps an event string to a new home-screen network service object. getChatService runs the string
 * through a chain of substring checks against the nameType keys of OnHomeEnum. For a match, it
 * hands the matching implementation class to createIRequest, which builds the instance by
 * reflection. Each call returns a fresh object, so callers share no service state between
 * requests; null comes back when nothing matches or construction fails.
 */
package cn.elbefen.core.netmodel.home.factory;

import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceClassIdImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceDeptId;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceDrugImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceFileUrlImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceGetServiceItemImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceHomeImageTextImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceHomeNavigationImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceHomeTitleImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceIHCAndThcModelImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceIHClListImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceIMImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceImageViewShowImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceLoginByTokenImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceMyPatientImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceNoReceptionImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceOrderMangeSetingImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceOrderMangeSetingSearchImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceSearchAccountImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceShowOrcImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceTelemedicineImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceTelemedicineLoginImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceTelemedicineLoginSendCodeImpl;
import cn.elbefen.core.netmodel.home.impl.OnNetWorkServiceUserIdImpl;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnHomeFacory {
    /**
     * Builds an instance of cls through its no-argument constructor, after looking the class up
     * again by name with Class.forName. The class needs an accessible no-argument constructor and
     * must be an OnNetWorkService for this to succeed.
     */
    private static OnNetWorkService createIRequest(Class cls) {
        OnNetWorkService mOnNetWorkService = null;
        try {
            mOnNetWorkService = (OnNetWorkService) Class.forName(cls.getName()).newInstance();
        } catch (InstantiationException e) {
            // Reflection failures are only printed, so the method falls through and returns null
            // instead of throwing; callers see the same null as for an unknown event.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return mOnNetWorkService;
    }

    /**
     * Returns the service whose key appears anywhere in eventName, so a value such as
     * "refresh_HOME_DEPTID" also selects OnNetWorkServiceDeptId. The checks are independent ifs
     * rather than else-ifs, so every one runs. When several keys occur in the same string, the
     * last matching branch wins, and the instances created earlier are discarded.
     */
    public static OnNetWorkService getChatService(String eventName) {
        // A null eventName returns null here instead of letting contains throw a
        // NullPointerException.
        if (eventName == null) {
            return null;
        }
        OnNetWorkService mOnNetWorkService = null;
        // Keys are read through getNameType at call time, so a setNameType call on a constant
        // changes what this check matches for the rest of the process.
        if (eventName.contains(OnHomeEnum.HOME_NAVIGATION.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceHomeNavigationImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_TTHC_AND_IHC.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceIHCAndThcModelImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_IHC_LIST.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceIHClListImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_FILE_URL.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceFileUrlImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_CLASS_ID.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceClassIdImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_TEXT_IMAGE_COUNT.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceHomeImageTextImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_TEXT_IMAGE_IS_SHOW.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceImageViewShowImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_TITLE_DETAIL.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceHomeTitleImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_MYPATIENT_LIST.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceMyPatientImpl.class);
        }
        if (eventName.contains(OnHomeEnum.FIRST_REGISTER_STATUS.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceSearchAccountImpl.class);
        }
        // MYDRUG is matched by its nameType, Auth_Doctor_App_DrugStore, not by the constant's
        // name, so the event string must carry that key.
        if (eventName.contains(OnHomeEnum.MYDRUG.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceDrugImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_MINE_DOCTOR__WORK_INFO.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceGetServiceItemImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_MINE_TELEMEDICINEt.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceTelemedicineImpl.class);
        }
        // HOME_TELEMEDICINEt_LOGIN is also a substring of HOME_TELEMEDICINEt_LOGIN_SEND_CODE. For
        // the event HOME_TELEMEDICINEt_LOGIN_SEND_CODE, this branch matches first, then the next
        // branch matches and replaces it with the send-code service. Moving the send-code check
        // above this one would make that event return the login service instead.
        if (eventName.contains(OnHomeEnum.HOME_TELEMEDICINEt_LOGIN.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceTelemedicineLoginImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_TELEMEDICINEt_LOGIN_SEND_CODE.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceTelemedicineLoginSendCodeImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_TELEMEDICINEt_IM.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceIMImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_TELEMEDICINEt_USERID_DETAIL.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceUserIdImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_OCR_OPEN.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceShowOrcImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_DEPTID.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceDeptId.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_LOGIN_BY_TOKEN.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceLoginByTokenImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_ORDER_MANAGE_SERACH.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceOrderMangeSetingSearchImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_ORDER_MANAGE_SETTING.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceOrderMangeSetingImpl.class);
        }
        if (eventName.contains(OnHomeEnum.HOME_ORDER_MANAGE_NO_RECEPTION.getNameType())) {
            mOnNetWorkService = createIRequest(OnNetWorkServiceNoReceptionImpl.class);
        }
        // Null here means no key matched or reflective creation failed; each of the 23 OnHomeEnum
        // constants has a branch above.
        return mOnNetWorkService;
    }
}
