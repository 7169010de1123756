/*
 * Entry screen opened through a URI carrying groupId and roomId, used to join a group video call.
 * It first asks the server whether the group video still exists: if it does, a confirm dialog
 * offers to join or go home; if not, it shows a toast and closes. Joining runs a chain of
 * callbacks that refreshes the account and IM signature, checks album, camera and overlay
 * permissions, logs in to IM, fetches a live signature and the group nicknames, stores them in the
 * shared UserInfo and starts the TRTC group video service. EventBus registration spans onResume to
 * onPause, so the home-return event is handled only while this screen is in front.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;
import cn.elbefen.core.net.Request.CreateLiveSessionRequest;
import cn.elbefen.core.net.Request.SearchDocAccountTenantsRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.VideoIsHaveRequestt;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.api.iBaseConfigureInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.framework.dialog.VideoGeoupDialog;
import cn.elbefen.framework.trtc.TRTCGruopVideoService;
import cn.elbefen.uikit.BaseActivity;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationGroupVideo extends BaseActivity {
    /**
     * Taken from the URI and read again by the later join callbacks.
     */
    private String groupId;
    private String roomId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();

        // Without a URI, groupId and roomId stay null and the existence check below still runs
        // with them.
        if (uri != null) {
            String scheme = uri.toString();
            groupId = uri.getQueryParameter("groupId");
            roomId = uri.getQueryParameter("roomId");
            Log.d("当前进房参数", groupId + "====" + roomId + "====" + scheme);
            // If Textviews.isNull reports either ID missing, the screen shows a toast and closes
            // before any request is sent.
            if (Textviews.isNull(this.groupId)) {
                ToastUtil.toastLongMessage("群ID不能为空");
                finish();
                return;
            }
            if (Textviews.isNull(this.roomId)) {
                ToastUtil.toastLongMessage("房间ID不能为空");
                finish();
                return;
            }
            // The group ID is written into the shared user info before the server confirms the
            // group video exists.
            UserInfo iUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            iUserInfo.groupId = this.groupId;
            ApplicationImpl.getIApplication().getLoginService().setUserInfo(iUserInfo);
        }
        getIsFinish(groupId, roomId);
    }

    public void getIsFinish(String groupId, String roomID) {
        VideoIsHaveRequestt mVideoIsHaveRequestt = new VideoIsHaveRequestt();
        mVideoIsHaveRequestt.groupId = groupId;
        mVideoIsHaveRequestt.roomId = roomID;
        OnNetWorkService server = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_IS_HAVE.getNameType());
        // With no service from the factory, no request is made and the screen stays open with no
        // dialog.
        if (server == null) return;
        server.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object result) {
                mVideoGeoupDialog = new VideoGeoupDialog(NotificationGroupVideo.this, "是否进行视频问诊");
                if (mVideoGeoupDialog == null) {
                    return;
                }
                if (mVideoGeoupDialog.isShowing()) {
                    return;
                }
                mVideoGeoupDialog.setOnDeleteListener(new VideoGeoupDialog.OnButtomSureDeleteListener() {
                    @Override
                    public void onCancle() {
                        // isFastClick makes the screen ignore repeat taps on cancel.
                        if (AppUtils.isFastClick()) {
                            return;
                        }
                        iAppPackageInfo appPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                        if (appPackageInfo == null) return;
                        appPackageInfo.startMain(NotificationGroupVideo.this);
                        // After opening the main screen, asks it to switch from home to the
                        // message tab, then closes this screen.
                        EventBus.getDefault().post(new NotifyEvent("MSG_SWITHC_HOME_TO_MESSAGE", ""));
                        finish();
                    }

                    @Override
                    public void onSure() {
                        // Debounces join, which starts a chain of network and IM calls, using the
                        // 2000 interval passed to isFastClick.
                        if (AppUtils.isFastClick(2000)) {
                            return;
                        }
                        // The join starts with the account refresh; addGroup runs only after that
                        // refresh returns a non-empty IM signature.
                        getImUserSigle();
                    }
                });
                mVideoGeoupDialog.show();
            }

            @Override
            public void onFail(String error) {
                ToastUtil.toastLongMessage("当前群视频已经结束");
                finish();
            }
        });
        server.onRequest(mVideoIsHaveRequestt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause so the two always pair; registering
        // the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent notifyEvent) {
        // Only this message is handled; it opens the main screen and requests the message tab like
        // cancel does, but leaves this activity open.
        if (notifyEvent.getMsg().equals("MSG_TRTC_FINICH_HOME")) {
            iAppPackageInfo appPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
            if (appPackageInfo == null) return;
            appPackageInfo.startMain(this);
            EventBus.getDefault().post(new NotifyEvent("MSG_SWITHC_HOME_TO_MESSAGE", ""));
        }
    }

    public void addGroup() {
        // All three checks run first, and the method returns with no message at the first one that
        // fails.
        boolean hasAlbumPermission = CheckPermissionUtil.checkAlbumPermission(this);
        boolean hasCameraPermission = CheckPermissionUtil.checkCameraPermission(this);
        boolean hasDrawOverlays = CheckPermissionUtil.checkDrawOverlays(this);

        if (!hasAlbumPermission) {
            return;
        }
        if (!hasCameraPermission) {
            return;
        }
        if (!hasDrawOverlays) {
            return;
        }
        final UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        Log.d("用户的状态是2", "进房失败" + mUserInfo.imSig + "====");
        // IM login uses the docAccountId and the imSig just refreshed by getImUserSigle.
        TIMManager.getInstance().login(mUserInfo.docAccountId, mUserInfo.imSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage(desc);
            }

            @Override
            public void onSuccess() {
                CreateLiveSessionRequest liveSessionRequest = new CreateLiveSessionRequest(true, "", groupId, mUserInfo.docAccountId);
                liveSessionRequest.operator = 1;
                OnNetWorkService server = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_SIGLE_VIDEO.getNameType());
                if (server == null) return;
                server.setOnNetCallback(new OnNetCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The text of the server result is used as the live signature sent to the
                        // service.
                        final String sig = result.toString();
                        iAppPackageInfo appPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                        if (appPackageInfo == null) return;
                        appPackageInfo.getImNickName(groupId, new IBaseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                Map<String, String> nickNames = (Map<String, String>) data;
                                // The map is cleared before the null test, so a null result leaves
                                // it empty and stops before the service starts.
                                mUserInfo.nickNameMap.clear();
                                if (nickNames != null) mUserInfo.nickNameMap.putAll(nickNames);
                                Log.d("当前的名称是", mUserInfo.nickNameMap + "====");
                                if (nickNames == null) return;
                                mUserInfo.isAllowVideoLine = false;
                                mUserInfo.liveSig = sig;
                                mUserInfo.mRoomID = roomId;
                                mUserInfo.groupId = groupId;
                                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                                // Started with the application context so the service start does
                                // not depend on this activity; it receives the room, the signature
                                // and the notification flag.
                                Intent startTrtcIntent = new Intent(ApplicationImpl.getAppContext(), TRTCGruopVideoService.class);
                                startTrtcIntent.putExtra("KEY_SDK_SY_USER_ROOMID", roomId);
                                startTrtcIntent.putExtra("KEY_SDK_SY_USER_LIVESIG", sig);
                                startTrtcIntent.putExtra("fromNotification", true);
                                ApplicationImpl.getAppContext().startService(startTrtcIntent);
                                Log.d("当前的IMid111", roomId + "===" + sig);
                                // Only the dialog is dismissed; the activity itself stays open.
                                mVideoGeoupDialog.dismiss();
                            }

                            @Override
                            public void onError(String s, int errCode, String msg) {

                            }
                        });

                    }

                    @Override
                    public void onFail(String error) {
                        com.tencent.qcloud.ugckit.utils.ToastUtil.toastLongMessage(error);
                    }
                });
                // The signature request is a GET keyed by the account's docAccountId.
                server.onRequestGet(mUserInfo.docAccountId);
            }
        });

    }

    /**
     * Set in the existence-check callback and read by the nickname callback to dismiss the dialog
     * after joining.
     */
    private VideoGeoupDialog mVideoGeoupDialog;

    // 刷新账号信息与IM签名后加入群视频
    public void getImUserSigle() {
        final iBaseConfigureInfo mIBaseConfigInfo = ApplicationImpl.getIApplication().getBaseConfigInfo();
        if (mIBaseConfigInfo == null) return;
        // IM setup runs before the TUIKit config is read and before the account request.
        mIBaseConfigInfo.initIm();
        Log.d("当前的配置信息", "" + TUIKit.getConfigs().getSdkConfig());
        final UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        SearchDocAccountTenantsRequest request = new SearchDocAccountTenantsRequest();
        request.tenantId = userInfo.tenantId;
        OnNetWorkService server = OnHomeFacory.getChatService(OnHomeEnum.FIRST_REGISTER_STATUS.getNameType());
        if (server == null) return;
        server.setOnNetCallback(new OnNetCallback() {

            @Override
            public void onSuccess(Object result) {
                DocAccountTenantsInfo docAccountTenantsInfo = (DocAccountTenantsInfo) result;
                if (docAccountTenantsInfo == null) return;
                // Certification status and apply type are saved globally before the user info is
                // updated.
                ApplicationImpl.setCerStatus(docAccountTenantsInfo.cerStatus);
                ApplicationImpl.setApplyType(docAccountTenantsInfo.applyType);
                ApplicationImpl.getCerStatus();
                final UserInfo iUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                iUserInfo.doctorId = docAccountTenantsInfo.doctorId;
                if (iUserInfo == null) return;
                iUserInfo.token = docAccountTenantsInfo.token;
                // The token is saved even when imSig is empty; in that case the join stops here
                // without a message and the dialog stays open.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(iUserInfo);
                if (Textviews.isNull(docAccountTenantsInfo.imSig))
                    return;
                iUserInfo.imSig = docAccountTenantsInfo.imSig;
                Log.d("用户的状态是1", "进房失败" + iUserInfo.imSig + "====");
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(iUserInfo);
                addGroup();
            }

            @Override
            public void onFail(String error) {
                // A failed account refresh closes the screen, ending the join attempt.
                finish();
            }
        });
        server.onRequest(request);
    }
}
