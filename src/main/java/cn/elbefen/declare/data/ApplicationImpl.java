package cn.elbefen.declare.data;

import android.content.Context;

import cn.elbefen.declare.api.IApplication;

import java.util.LinkedHashMap;

/**
 * Static access to the running app. The app's start hands its IApplication to init(IApplication);
 * everything else reaches the services through getIApplication(). Also keeps the doctor's state
 * for the current tenant: certification status, apply type, the file host prefix and the visit
 * numbers remembered per chat.
 */
public class ApplicationImpl {

    /** Live states reported to the video service (same values as TRTCGroupVideoCenter). */
    public static final int LIVE_STATE_CANCEL = 1;       // 被动取消
    public static final int LIVE_STATE_END = 3;          // 结束
    public static final int LIVE_STATE_START = 4;        // 开始方
    public static final int LIVE_STATE_WAITING = 5;      // 等待方
    public static final int LIVE_STATE_NO_RESPONSE = -1; // 请求超时

    /** UGC class of the current tenant, looked up from the class list after login or a switch. */
    public static int UGC_CLASS_ID = 0;

    private static IApplication mIApplication;

    /** 认证状态 1未认证 2认证中 3认证失败 4已关闭 5认证完成; 0 until the server has answered. */
    private static int mCerStatus = 0;
    private static int mApplyType = 0;
    private static String mGlobalFilePath = "";
    private static LinkedHashMap<String, String> mLinkedHashMap;

    public static void init(IApplication application) {
        mIApplication = application;
        init();
    }

    /**
     * Starts the tenant state afresh (after a tenant switch): status and apply type are unknown
     * until the next account query answers.
     */
    public static void init() {
        mCerStatus = 0;
        mApplyType = 0;
    }

    public static IApplication getIApplication() {
        return mIApplication;
    }

    public static Context getAppContext() {
        if (mIApplication == null || mIApplication.getApplication() == null) {
            return null;
        }
        return mIApplication.getApplication().getApplicationContext();
    }

    public static boolean isLogin() {
        if (mIApplication == null || mIApplication.getLoginService() == null) {
            return false;
        }
        return mIApplication.getLoginService().isLogin();
    }

    public static int getCerStatus() {
        return mCerStatus;
    }

    public static void setCerStatus(int cerStatus) {
        mCerStatus = cerStatus;
    }

    public static int getApplyType() {
        return mApplyType;
    }

    public static void setApplyType(int applyType) {
        mApplyType = applyType;
    }

    /**
     * Certification through a licensed hospital is open in this app, so the screens offer the
     * certification entry and show the review states.
     */
    public static boolean getIsAllowLicensedHospital() {
        return true;
    }

    public static String getGlobalFilePath() {
        return mGlobalFilePath;
    }

    public static void setGlobalFilePath(String globalFilePath) {
        mGlobalFilePath = globalFilePath == null ? "" : globalFilePath;
    }

    /**
     * Remembers a value (the visit number of a chat) under key; kept in SYConfStorage so that it
     * survives a restart.
     */
    public static void putLinkedHashMapValue(String key, String value) {
        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put(key, value);
        SYConfStorage.putLinkedHashMapData(SYConfStorage.KEY_IM_VS_VISITNUMBER, map);
    }

    public static String getLinkedHashMapValue(String key) {
        return getLinkedHashMap().get(key);
    }

    private static LinkedHashMap<String, String> getLinkedHashMap() {
        if (mLinkedHashMap == null) {
            mLinkedHashMap = SYConfStorage.getLinkedHashMapData(SYConfStorage.KEY_IM_VS_VISITNUMBER);
        }
        return mLinkedHashMap;
    }
}
