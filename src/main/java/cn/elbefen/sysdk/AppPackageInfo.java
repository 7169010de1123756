/*
 * Implements the module-facing iAppPackageInfo interface: most methods start one screen of the
 * app, a few answer identity questions from the package, NetConst or stored preferences, and
 * several make a network request and report through an IBaseCallBack. Many screens are started
 * through start, which adds FLAG_ACTIVITY_NEW_TASK so any Context can be passed; others go through
 * the target activity's Builder. mContext, held from construction, serves only the answers about
 * this app (name, version, package name, host), while each launching method uses the context it is
 * given.
 */
package cn.elbefen.sysdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.elbefen.core.activity.AboutActivity;
import cn.elbefen.core.activity.AccountBindActivity;
import cn.elbefen.core.activity.BusinessSettingsActivity;
import cn.elbefen.core.activity.DownCompleteActivity;
import cn.elbefen.core.activity.HMsgActivity;
import cn.elbefen.core.activity.LoginMettingActivity;
import cn.elbefen.core.activity.MemberGroupActivity;
import cn.elbefen.core.activity.MineSettingActivity;
import cn.elbefen.core.activity.WorkSettingActivity;
import cn.elbefen.core.activity.message.MemberIhcSelectActivity;
import cn.elbefen.core.module.IM.MeetIm;
import cn.elbefen.core.module.UserMessage;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.declare.util.SwitchUtils;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.activity.TRTCFloatingVideoActivity;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.framework.webview.WebViewBusiness;
import cn.elbefen.sso.Activity.ChangePwdActivity;
import cn.elbefen.sso.Activity.LoginPhoneCodeActivity;
import cn.elbefen.sso.Activity.RegisterActivity;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.sysdk.Activity.H5MainActivity;
import cn.elbefen.sysdk.Activity.MainActivity;
import cn.elbefen.sysdk.Activity.RepMainActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The host's entry points: it starts the app's screens and answers the identity questions of the
 * modules. The global platform host is the setting "global_host" (R.string), so a run can point it
 * at another machine.
 */
public class AppPackageInfo implements iAppPackageInfo {

    /**
     * Source of this app's resources, package manager and package name.
     */
    private final Context mContext;

    public AppPackageInfo(Context context) {
        mContext = context;
    }

    private static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Needed to start an activity from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openORC(Context context, String type, NotifyEvent event) {
        // The OCR page of the H5 module reads the image it is given.
        String url = "";
        // Only a MessageImage event supplies a picture; any other or null event, or a null url,
        // opens the page with an empty address.
        if (event != null && event.getContext() instanceof MessageImage) {
            url = ((MessageImage) event.getContext()).url;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The url is encoded as a query value before it goes into the IMAGE_ORC pattern, so a
        // space becomes "+" and "/" becomes "%2F".
        intent.putExtra("router", String.format(WebViewBusiness.IMAGE_ORC, URLEncoder.encode(url == null ? "" : url)));
        context.startActivity(intent);
    }

    @Override
    public void startMain(Context context) {
        start(context, MainActivity.class);
    }

    @Override
    public void startRepMain(Context context) {
        start(context, RepMainActivity.class);
    }

    @Override
    public String getAppName() {
        // Read from this app's own resources, not from a context passed by the caller.
        return mContext.getString(R.string.app_name);
    }

    @Override
    public String getAppType() {
        return SwitchUtils.APP_TYPE_COMMON;
    }

    @Override
    public String getAppVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // The package's versionName, or the app_version string when it is null or the package
            // can't be found.
            return info.versionName == null ? mContext.getString(R.string.app_version) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return mContext.getString(R.string.app_version);
        }
    }

    @Override
    public void codeLogin(Context context, String phone) {
        new LoginPhoneCodeActivity.Builder(context).launch(phone);
    }

    @Override
    public void registerUser(Context context) {
        start(context, RegisterActivity.class);
    }

    @Override
    public void forgetPwd(Context context) {
        start(context, ChangePwdActivity.class);
    }

    @Override
    public void startMsgAct(Context context) {
        start(context, HMsgActivity.class);
    }

    @Override
    public String getGloablHost() {
        // A value stored under "GLOBAL_HOST" wins; the global_host string is used only when none
        // is stored.
        return PreferencesUtil.getPreferences("GLOBAL_HOST", mContext.getString(R.string.global_host));
    }

    @Override
    public void getUserId(String type, final IBaseCallBack callBack) {
        // The service comes from the home factory by request type; its callback forwards the
        // result object as is, and a failure as onError with code -1.
        OnNetWorkService service = OnHomeFacory.getChatService(OnHomeEnum.HOME_TELEMEDICINEt_USERID_DETAIL.getNameType());
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                callBack.onSuccess(object);
            }

            @Override
            public void onFail(String msg) {
                callBack.onError("getUserId", -1, msg);
            }
        });
        // type is passed as the request's parameter.
        service.onRequestGet(type);
    }

    @Override
    public void getImList(String mobile, IBaseCallBack callBack) {
        // Passes the mobile number on as the user id of getImNickName.
        getImNickName(mobile, callBack);
    }

    /**
     * The group's members by IM id, each with its nick name.
     */
    @Override
    public void getImNickName(final String userId, final IBaseCallBack callBack) {
        // The request runs on the io scheduler, and every result reaches callBack on the main
        // thread.
        new TitanDoctorFetcher().getGroupMember2(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<FetcherResponse<Map<String, UserMessage>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(FetcherResponse<Map<String, UserMessage>> response) {
                        // Error codes: a null response gives -1 and an empty message, a non-zero
                        // code gives that code and errmsg, and code 0 without data gives 0 and
                        // errmsg.
                        if (response == null || response.code != 0 || response.data == null) {
                            callBack.onError("getImNickName", response == null ? -1 : response.code, response == null ? "" : response.errmsg);
                            return;
                        }
                        // Keeps the response map's order and every key; a null member maps to a
                        // null nick, so {"u1": member with nick "n1", "u2": null} gives {u1=n1,
                        // u2=null}.
                        Map<String, String> names = new LinkedHashMap<>();
                        for (Map.Entry<String, UserMessage> entry : response.data.entrySet()) {
                            names.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().nick);
                        }
                        callBack.onSuccess(names);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null".
                        callBack.onError("getImNickName", -1, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void gotoMeetingLogin(Context context) {
        Intent intent = new Intent(context, LoginMettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The remote-consultation meeting room, with the page's parameters under the names of the
     * room's own extras. The room enters with the user's meeting IM account, fetched and stored
     * first.
     */
    @Override
    public void gotoMeetingIm(final Context context, final JSONObject params) {
        // The IM account request comes first; the room opens only after it succeeds, and a failure
        // just shows its message as a toast.
        OnNetWorkService service = OnHomeFacory.getChatService(OnHomeEnum.HOME_TELEMEDICINEt_IM.getNameType());
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                // The account and signature are saved into the login service's user info before
                // the room is opened.
                MeetIm meetIm = (MeetIm) object;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                userInfo.imAccount = meetIm.imAccount;
                userInfo.userSig = meetIm.userSig;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                openMeetingRoom(context, params);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
        // The request takes no parameter.
        service.onRequestGet(null);
    }

    private static void openMeetingRoom(Context context, JSONObject params) {
        Intent intent = new Intent(context, TRTCFloatingVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_IS_MEET, true);
        // Missing keys give empty strings and meetingType 0; audio and video default to 1 when
        // absent.
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_ROOM_ID, params.optString("roomId"));
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_PATIENT_NAME, params.optString("patientName"));
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_MEMBER_ID, params.optString("memberId"));
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_consultationId, params.optString("consultationId"));
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_applyUserId, params.optString("applyUserId"));
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_meetingType, params.optInt("meetingType"));
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_IS_OPEN_AUDIO, params.optInt("isOPenAudio", 1));
        intent.putExtra(TRTCFloatingVideoActivity.INTENT_IS_VIDEO, params.optInt("isOPenVideo", 1));
        context.startActivity(intent);
    }

    @Override
    public void gotoMeetingLoginClear(Context context) {
        Intent intent = new Intent(context, LoginMettingActivity.class);
        // With CLEAR_TASK the task's other activities are finished, leaving the meeting login
        // alone in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void gotoMeetingLoginOther(Context context) {
        // Same as gotoMeetingLoginClear.
        gotoMeetingLoginClear(context);
    }

    @Override
    public String getPageName() {
        // The package name of mContext, the same one getAppVersion looks up.
        return mContext.getPackageName();
    }

    @Override
    public void startH5Main(Context context, String type) {
        Intent intent = new Intent(context, H5MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The template id reaches H5MainActivity, which builds its tabs from it.
        intent.putExtra(H5MainActivity.TEMPLATE_ID, type);
        context.startActivity(intent);
    }

    @Override
    public String getPoolDomainName() {
        // Both values are NetConst statics, which SplashActivity may have overwritten from stored
        // preferences.
        return NetConst.TENANT_POOL_DOMAIN_NAME;
    }

    @Override
    public String getDefaultTenantId() {
        return NetConst.DEFAULT_TENANT_ID;
    }

    @Override
    public void gotoLoginOut(final Context context, String prompt, final IBaseCallBack iBaseCallBack) {
        // The page's prompt is asked first; only a confirmed logout runs.
        new AlertDialog.Builder(context)
                .setMessage(prompt)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // SsoNetUtil.logout reports to iBaseCallBack; Cancel closes the dialog and
                        // leaves the callback uncalled.
                        SsoNetUtil.logout(context, iBaseCallBack);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void gotoLookArticle(Context context, String id) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id goes into the pattern as given, without encoding.
        intent.putExtra("router", String.format(WebViewBusiness.MESSAGE_LOOK_ESSAY, id));
        context.startActivity(intent);
    }

    @Override
    public void startMineSetting(Context context) {
        start(context, MineSettingActivity.class);
    }

    @Override
    public void gotoCompleteDown(Context context, String router) {
        // The router is handed to DownCompleteActivity's Builder unchanged.
        new DownCompleteActivity.Builder(context).launch(router);
    }

    @Override
    public void startAboutAct(Context context) {
        start(context, AboutActivity.class);
    }

    @Override
    public void openSelectMember(Context context, String address_book_id) {
        // Opens the member picker in group-invite mode, passing that mode's type and description
        // together with address_book_id.
        new MemberIhcSelectActivity.Builder(context).launch(IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType(),
                IhcMemberEnum.MEMBER_GROUP_INVATE.getDesc(), address_book_id);
    }

    @Override
    public void startAccBindAct(Context context) {
        start(context, AccountBindActivity.class);
    }

    @Override
    public void gotoGroup(Context context, String groupId, String groupName) {
        new MemberGroupActivity.Builder(context).launch(groupId, groupName);
    }

    @Override
    public void startWorkSettingAct(Context context) {
        start(context, WorkSettingActivity.class);
    }

    @Override
    public void startBusinessSettingAct(Context context) {
        start(context, BusinessSettingsActivity.class);
    }
}
