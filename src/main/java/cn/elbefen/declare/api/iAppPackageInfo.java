/*
 * Declares the entry points a module calls on the app package. These cover screen launchers such
 * as main, mine setting, about, account binding, work and business settings; login, register and
 * logout flows; and meeting and group navigation. Getters supply the app name, type, version,
 * hosts and default tenant id.
 */
package cn.elbefen.declare.api;

import android.content.Context;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.NotifyEvent;

import org.json.JSONObject;

public interface iAppPackageInfo {
    //高拍仪入口
    void openORC(Context context, String type, NotifyEvent event);

    void startMain(Context context);

    void startRepMain(Context context);

    String getAppName();

    String getAppType();

    String getAppVersion();

    void codeLogin(Context context, String phone);

    void registerUser(Context context);

    void forgetPwd(Context context);

    void startMsgAct(Context context);

    String getGloablHost();

    /**
     * getUserId, getImList and getImNickName return nothing and deliver their results through the
     * given callback.
     */
    void getUserId(String type,IBaseCallBack callBack);
    void getImList(String mobile,IBaseCallBack callBack);

    void getImNickName(String userId, IBaseCallBack callBack);

    void gotoMeetingLogin(Context context);

    void gotoMeetingIm(Context context, JSONObject params);

    void gotoMeetingLoginClear(Context context);

    void gotoMeetingLoginOther(Context context);

    String getPageName();

    void startH5Main(Context context,String type);

    String getPoolDomainName();

    String getDefaultTenantId();

    /**
     * Logout asks the given prompt first and reports its result through iBaseCallBack.
     */
    void gotoLoginOut(Context context,String prompt,IBaseCallBack iBaseCallBack);

    void gotoLookArticle(Context context, String id);

    /**
     * These start methods match screens that MineSettingLayout also opens directly, such as about,
     * account binding, work and business settings.
     */
    void startMineSetting(Context context);

    void gotoCompleteDown(Context context, String router);

    void startAboutAct(Context context);

    void openSelectMember(Context context,String address_book_id);

    void startAccBindAct(Context context);

    void gotoGroup(Context context,String groupId,String groupName);

    void startWorkSettingAct(Context context);

    void startBusinessSettingAct(Context context);
}
