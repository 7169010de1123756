/*
 * Keeps the signed-in user's data in one UserInfo held by a lazily created singleton and mirrors
 * it field by field into SYConfStorage under fixed keys. setUserInfo writes the object to storage,
 * and getUserInfo rebuilds it from storage, so values stored by setUserInfo are what later reads
 * return. isLogin and isLoginOut decide login state from stored values such as the token, the IM
 * signature or the meeting token. Init must run before getInstance, which returns null until then.
 */
package cn.elbefen.sysdk.Service;

import android.text.TextUtils;
import android.util.Log;

import cn.elbefen.declare.api.IApplication;
import cn.elbefen.declare.api.ILoginService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.SYConfStorage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.Textviews;

import okhttp3.OkHttpClient;

public class LoginService implements ILoginService {

    private IApplication mApp;
    /**
     * Starts as an empty UserInfo so reads before setUserInfo do not hit a null object;
     * setUserInfo replaces it wholesale.
     */
    private UserInfo mUserInfo = new UserInfo();


    private static LoginService mService;

    private LoginService(IApplication app){
        mApp = app;
    }


    /**
     * Only the first call creates the instance; later calls ignore app and return the existing
     * one.
     */
    public static LoginService Init(IApplication app){
        if(mService == null ){
            mService = new LoginService(app);
        }
        return getInstance();
    }
    public static LoginService getInstance(){
        return mService;
    }


    /**
     * Delegates to the application's network service, so it yields whatever client that service
     * was built with.
     */
    public OkHttpClient getOkHttpClient(){
        return mApp.getNetService().getOkHttpClient();
    }

    @Override
    public void setUserInfo(Object userInfo) {
        // Objects of any other type are ignored, leaving both memory and storage unchanged.
        if(userInfo instanceof UserInfo){
            mUserInfo = (UserInfo)userInfo;
            SYConfStorage.write("KEY_SDK_SY_USER_DISPLAYNAME",mUserInfo.displayName);
            SYConfStorage.write("KEY_SDK_SY_USER_DOCTORACCOUNTID",mUserInfo.docAccountId);
            // For tenant "1006" the tenant id key is not written, only the meeting id; getUserInfo
            // sets tenantId back to "1006" only when the stored meeting id is itself "1006".
            if ("1006".equals(mUserInfo.tenantId)) {
                SYConfStorage.write("KEY_SDK_SY_USER_MEET_ID",mUserInfo.meetTenantId);
            } else {
                // An empty tenant id leaves any earlier stored tenant id in place instead of
                // overwriting it.
                if (!Textviews.isNull(mUserInfo.tenantId)){
                    SYConfStorage.write("KEY_SDK_SY_TENANTID",mUserInfo.tenantId);
                }
                SYConfStorage.write("KEY_SDK_SY_USER_MEET_ID",mUserInfo.meetTenantId);
            }
            SYConfStorage.write("KEY_SDK_SY_TENANTNAME",mUserInfo.tenantName);
            SYConfStorage.write("KEY_SDK_SY_USER_DOCTORID",mUserInfo.doctorId);
            SYConfStorage.write("KEY_SDK_SY_USER_TOKEN",mUserInfo.token);
            SYConfStorage.write("KEY_SDK_SY_USER_IMSIG",mUserInfo.imSig);
            SYConfStorage.write("KEY_SDK_SY_USER_LIVESIG",mUserInfo.liveSig);
            SYConfStorage.write("KEY_SDK_SY_USER_DOCTORTYPE",mUserInfo.doctorType);
            SYConfStorage.write("KEY_SDK_SY_USER_PUSH_ID",mUserInfo.pushId);
            SYConfStorage.write("KEY_SDK_SY_USER_IM_ID",mUserInfo.imAccount);
            SYConfStorage.write("KEY_SDK_SY_USER_IM_userSig",mUserInfo.userSig);
            SYConfStorage.write("KEY_SDK_SY_USER_MEET_LOGIN_ID",mUserInfo.meetId);
            SYConfStorage.write("KEY_SDK_SY_USER_MEET_LOGIN_TYPE",mUserInfo.type);
            SYConfStorage.write("KEY_SDK_SY_USER_DEPTID",mUserInfo.deptId);
            SYConfStorage.write("KEY_SDK_SY_USER_ROOMID",mUserInfo.mRoomID);
            SYConfStorage.write("KEY_SDK_SY_USER_GROUPID",mUserInfo.groupId);
            SYConfStorage.write("KEY_SDK_SY_USER_IS_ALL_VIDEO",mUserInfo.isAllowVideoLine);

            // meetToken and the name, template and clinic fields below are written only when
            // present, so a later setUserInfo without them keeps the earlier stored values.
            if(!Textviews.isNull(mUserInfo.meetToken)){
                SYConfStorage.write("KEY_SDK_SY_USER_MEET_TOKEN",mUserInfo.meetToken);
            }
            // 定制名称
            if (mUserInfo.mImageName != null) {
                SYConfStorage.write("KEY_SDK_SY_USER_IMAGE_NAME",mUserInfo.mImageName);
            }
            if (mUserInfo.mVideoName != null) {
                SYConfStorage.write("KEY_SDK_SY_USER_VIDEO_NAME",mUserInfo.mVideoName);
            }

            if (mUserInfo.templateId != null) {
                SYConfStorage.write("KEY_SDK_SY_USER_TEMPLATE_ID", mUserInfo.templateId);
            }

            if (mUserInfo.clinicId != null) {
                SYConfStorage.write("KEY_SDK_SY_USER_CLINIC_ID", mUserInfo.clinicId);
            }
            if (mUserInfo.clinicName != null) {
                SYConfStorage.write("KEY_SDK_SY_USER_CLINIC_NAME", mUserInfo.clinicName);
            }
            Log.d("当前的类型是2" , mUserInfo.mImageName+"=====");
        }
    }

    @Override
    public Object getUserInfo() {

        // The identity fields are reloaded only when doctorId is null or empty, as with a fresh
        // UserInfo; once doctorId is set, these in-memory values are kept even if storage changes.
        if(mUserInfo.doctorId == null || mUserInfo.doctorId.equals("")){
            mUserInfo.displayName = SYConfStorage.getString("KEY_SDK_SY_USER_DISPLAYNAME","");
            mUserInfo.docAccountId = SYConfStorage.getString("KEY_SDK_SY_USER_DOCTORACCOUNTID","");
            mUserInfo.tenantName = SYConfStorage.getString("KEY_SDK_SY_TENANTNAME","");
            mUserInfo.doctorId = SYConfStorage.getString("KEY_SDK_SY_USER_DOCTORID","");
            mUserInfo.token = SYConfStorage.getString("KEY_SDK_SY_USER_TOKEN","");
            mUserInfo.imSig = SYConfStorage.getString("KEY_SDK_SY_USER_IMSIG","");
            mUserInfo.liveSig = SYConfStorage.getString("KEY_SDK_SY_USER_LIVESIG","");
            mUserInfo.doctorType = SYConfStorage.getString("KEY_SDK_SY_USER_DOCTORTYPE","");
            mUserInfo.pushId = SYConfStorage.getString("KEY_SDK_SY_USER_PUSH_ID","");
        }

        // Unlike the block above, every field from here on is re-read from storage on each call,
        // replacing whatever is in memory.
        mUserInfo.tenantId = SYConfStorage.getString("KEY_SDK_SY_TENANTID","");

        mUserInfo.meetTenantId = SYConfStorage.getString("KEY_SDK_SY_USER_MEET_ID","");
        // Example: a stored meeting id of "1006" makes tenantId "1006" whatever the tenant key
        // holds, matching how setUserInfo stores that case.
        if ("1006".equals(mUserInfo.meetTenantId)) {
            mUserInfo.tenantId = mUserInfo.meetTenantId;
        }
        mUserInfo.meetToken = SYConfStorage.getString("KEY_SDK_SY_USER_MEET_TOKEN","");
        // With nothing stored, the names fall back to the default labels given here.
        mUserInfo.mImageName  = SYConfStorage.getString("KEY_SDK_SY_USER_IMAGE_NAME", "图文问诊");
        mUserInfo.mVideoName  = SYConfStorage.getString("KEY_SDK_SY_USER_VIDEO_NAME", "视频问诊");
        mUserInfo.imAccount = SYConfStorage.getString("KEY_SDK_SY_USER_IM_ID", "");
        mUserInfo.userSig = SYConfStorage.getString("KEY_SDK_SY_USER_IM_userSig", "");
        mUserInfo.meetId = SYConfStorage.getString("KEY_SDK_SY_USER_MEET_LOGIN_ID", "");
        // A missing login type defaults to 2.
        mUserInfo.type = SYConfStorage.getInt("KEY_SDK_SY_USER_MEET_LOGIN_TYPE", 2);
        mUserInfo.deptId = SYConfStorage.getString("KEY_SDK_SY_USER_DEPTID", "");
        mUserInfo.mRoomID = SYConfStorage.getString("KEY_SDK_SY_USER_ROOMID", "");
        mUserInfo.groupId = SYConfStorage.getString("KEY_SDK_SY_USER_GROUPID","");
        mUserInfo.isAllowVideoLine = SYConfStorage.getBoolean("KEY_SDK_SY_USER_IS_ALL_VIDEO",false);
        mUserInfo.templateId = SYConfStorage.getString("KEY_SDK_SY_USER_TEMPLATE_ID", "");
        mUserInfo.clinicId = SYConfStorage.getString("KEY_SDK_SY_USER_CLINIC_ID", "");
        mUserInfo.clinicName = SYConfStorage.getString("KEY_SDK_SY_USER_CLINIC_NAME", "");
        return mUserInfo;
    }

    /**
     * Returns false only when both the stored token and the IM signature are empty; either one
     * being non-empty gives true.
     */
    @Override
    public boolean isLoginOut() {


        String token = SYConfStorage.getString("KEY_SDK_SY_USER_TOKEN","");
        String im = SYConfStorage.getString("KEY_SDK_SY_USER_IMSIG","");
        if(token.equals("") && im.equals("")) return false;
        else return true;
    }

    /**
     * 获得UserId
     * @return
     */
    @Override
    public String getUserId() {
        // Returns the in-memory doctorId without reading storage, so it is null or empty until
        // setUserInfo or getUserInfo has filled it.
        return mUserInfo.doctorId;
    }

    /**
     * 是否登录
     * @return
     */
    @Override
    public boolean isLogin() {

        // Going through the application's login service refreshes tenantId and meetToken from
        // storage before the checks below.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // For tenant "1006" login depends only on the meeting token: an empty value or the literal
        // "123" counts as logged out.
        if (userInfo.tenantId.equals("1006")) {
            Log.d("LoginService", "meetToken = " + userInfo.meetToken);
            if (TextUtils.isEmpty(userInfo.meetToken) || userInfo.meetToken.equals("123")) {
                return false;
            } else return true;

        } else {
            // Any other tenant counts as logged in when the stored token is non-empty.
            String token = SYConfStorage.getString("KEY_SDK_SY_USER_TOKEN","");
            Log.d("LoginService", "token = " + token);
            if (token == null || token.isEmpty()) {
                return false;
            } else {
                return true;
            }
        }
    }

}
