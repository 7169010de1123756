/*
 * Rings for an incoming group video call and shows an accept/decline view at the top of the
 * screen, held as one shared instance in mGroupVideoDialog. onCreate starts a 60-second timer and
 * a looping ringtone, then wires the call-in view. Declining stops the ring, reports a refusal
 * through outRoom and clears the instance. Accepting checks permissions, logs into IM, requests a
 * live signature, loads group nicknames, stores room data on the login service's UserInfo and
 * starts TRTCGruopVideoService. If the timer runs out, the dialog closes and reports no response.
 * onDialogShowListener tells the caller how the flow ended.
 */
package cn.elbefen.core.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.net.Request.CreateLiveSessionRequest;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.trtc.TRTCGruopVideoService;
import cn.elbefen.framework.trtc.net.ChangeLiveStateRequest;
import cn.elbefen.framework.trtc.net.TRTCVideoUtil;
import cn.elbefen.framework.view.ChatRefuseDialog;
import cn.elbefen.framework.view.groupvideo.TRTCGroupCallIn;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.info.GroupVideo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Map;

public class GroupVideoDialog extends Dialog {
    private Context mContext;
    /**
     * Optional; every call site checks it for null before use.
     */
    public onDialogShowListener monDialogShowListener;
    /**
     * Started in onCreate. releaseMediaPlayer cancels it and nulls it, and clears
     * mGroupVideoDialog only while this field is still set.
     */
    CallingCountDownTimer mCallingCountDownTimer;

    private GroupVideo mGroupVideo;
    /**
     * Null until onCreate builds it, and null again after releaseMediaPlayer, which checks it
     * first so repeated calls do nothing.
     */
    private MediaPlayer mMediaPlayer;
    private TRTCGroupCallIn mTRTCGroupCallIn;
    /**
     * State codes sent with ChangeLiveStateRequest. outRoom sends LIVE_STATE_REFUSE and
     * outRoomNoResponse sends LIVE_STATE_CANCEL.
     */
    public static int LIVE_STATE_NO_RESPONSE = -1; // 未响应
    public static int LIVE_STATE_CANCEL = 1; // 主动取消
    public static int LIVE_STATE_REFUSE = 2; // 拒绝
    public static int LIVE_STATE_END = 3; // 通话结束
    public static int LIVE_STATE_START = 4; // 通话开始
    public static int LIVE_STATE_WAITING = 5; // 等待中..

    /**
     * Private, so instances come only from getSingleton.
     */
    private GroupVideoDialog(Context context, GroupVideo groupVideo) {
        super(context, R.style.QuickDialog);
        this.mContext = context;
        this.mGroupVideo = groupVideo;
    }

    /**
     * Volatile so the double-checked test in getSingleton sees writes from other threads. Several
     * paths reset it to null so the next call builds a fresh dialog.
     */
    public static volatile GroupVideoDialog mGroupVideoDialog = null;

    /**
     * 单例模式
     */
    public static GroupVideoDialog getSingleton(Context context, GroupVideo groupVideo) {
        if (mGroupVideoDialog == null) {
            synchronized (ChatRefuseDialog.class) {
                if (mGroupVideoDialog == null) {
                    mGroupVideoDialog = new GroupVideoDialog(context, groupVideo);
                }
            }
        }

        return mGroupVideoDialog;
    }

    public void setonDialogShowListener(onDialogShowListener dialogShowListener) {
        this.monDialogShowListener = dialogShowListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_video);
        // 60 * 1000 ms with 1000 ms ticks, so the call rings for one minute before onFinish treats
        // it as unanswered.
        mCallingCountDownTimer = new CallingCountDownTimer(60 * 1000, 1000);
        mCallingCountDownTimer.start();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        getWindow().setAttributes(lp);
        // Back presses and outside taps are both blocked, so within this class the dialog closes
        // only through the call-in view or the timer.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mTRTCGroupCallIn = findViewById(R.id.mTRTCGroupCallIn);
        try {
            mMediaPlayer = new MediaPlayer();
            // The descriptor's offset and length are passed because the asset may sit inside the
            // packaged file. The descriptor is closed once setDataSource has it.
            AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd("trtc_calling.wav");
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();

        } catch (Exception e) {

        }
        GroupVideo.VideoMember videoMember = mGroupVideo.content;

        // Without content, the call-in view gets no name and no handlers, while the timer and
        // ringtone started above keep running.
        if (videoMember == null) {
            return;
        }

        final GroupVideo.Info mInfo = videoMember.info;

        mTRTCGroupCallIn.setNameTitle(mInfo);
        mTRTCGroupCallIn.setOnDialogListener(new TRTCGroupCallIn.OnDialogListener() {
            @Override
            public void onCancle() {
                // The ring stops first, then the dialog closes and the refusal is reported.
                // mGroupVideoDialog is cleared so the next call can open a new dialog.
                releaseMediaPlayer();
                dismiss();
                outRoom();
                mGroupVideoDialog = null;
                if (monDialogShowListener != null)
                    monDialogShowListener.onDiss();


            }

            @Override
            public void onCallIn() {

                releaseMediaPlayer();
                // The casts require mContext to be an Activity. If any permission is missing, the
                // accept tap ends here, with the ring and timer already stopped and the dialog
                // still open.
                boolean isHadReadWritePermission = CheckPermissionUtil.checkAlbumPermission((Activity) mContext);
                boolean isHadCameraPermission = CheckPermissionUtil.checkCameraPermission((Activity) mContext);
                boolean isHadFloatPermission = CheckPermissionUtil.checkDrawOverlays((Activity) mContext);
                if (!isHadReadWritePermission || !isHadCameraPermission || !isHadFloatPermission) {
                    return;
                }

                // 登录tim
                UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // Logs into IM with the stored account id and signature. Only on success does the
                // live-session request follow; a failure just shows the error text.
                TIMManager.getInstance().login(mUserInfo.docAccountId, mUserInfo.imSig, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage(desc);

                    }

                    @Override
                    public void onSuccess() {
                        //获取liveSig
                        CreateLiveSessionRequest mCreateLiveSessionRequest = new CreateLiveSessionRequest(true, "", mInfo.groupId, mUserInfo.docAccountId);
                        mCreateLiveSessionRequest.operator = 1;
                        // The request goes through the chat service registered for
                        // MESSAGE_GROUP_SIGLE_VIDEO. If none is registered, accepting stops here
                        // and the dialog stays open.
                        OnNetWorkService mOnNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_SIGLE_VIDEO.getNameType());
                        if (mOnNetWorkService == null) {
                            return;
                        }
                        mOnNetWorkService.setOnNetCallback(new OnNetCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // The result's string form is taken as the live signature for the
                                // room.
                                String liveSig = o.toString();
                                iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                                if (iAppPackageInfo == null) return;
                                iAppPackageInfo.getImNickName(mInfo.groupId, new IBaseCallBack() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        Map<String, String> nickMap = (Map<String, String>) o;
                                        // The nickname map is replaced, not merged: it is cleared
                                        // first, then filled only when the new map is non-null.
                                        mUserInfo.nickNameMap.clear();
                                        if (nickMap != null) mUserInfo.nickNameMap.putAll(nickMap);
                                        Log.d("当前的名称是",mUserInfo.nickNameMap+"====");
                                        // Room data is saved and the service started only when a
                                        // nickname map arrived. Either way, the listener then gets
                                        // onSuccess and the instance is cleared and closed.
                                        // isAllowVideoLine is false during a call; outRoom and
                                        // outRoomNoResponse set it back to true.
                                        if (nickMap != null) {
                                            mUserInfo.isAllowVideoLine = false;
                                            mUserInfo.liveSig = liveSig;
                                            mUserInfo.mRoomID = mInfo.roomId;
                                            mUserInfo.groupId = mInfo.groupId;
                                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                                            // The service gets roomId and liveSig as extras, in
                                            // addition to the copies saved on UserInfo.
                                            Intent intent = new Intent(ApplicationImpl.getAppContext(), TRTCGruopVideoService.class);
                                            intent.putExtra("KEY_SDK_SY_USER_ROOMID", mInfo.roomId);
                                            intent.putExtra("KEY_SDK_SY_USER_LIVESIG", liveSig);
                                            ApplicationImpl.getAppContext().startService(intent);
                                            Log.d("当前的IMid111", mInfo.roomId + "===" + liveSig);
                                        }
                                        if (monDialogShowListener != null) {
                                            monDialogShowListener.onSuccess();
                                        }
                                        mGroupVideoDialog = null;
                                        dismiss();
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                        // On error the dialog only closes. mGroupVideoDialog still
                                        // holds this instance and the listener is not told.
                                        dismiss();
                                    }
                                });

                            }

                            @Override
                            public void onFail(String msg) {
                                com.tencent.qcloud.ugckit.utils.ToastUtil.toastLongMessage(msg);
                            }
                        });
                        mOnNetWorkService.onRequestGet(mUserInfo.docAccountId);
                    }
                });
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("执行在这里", "99999");
    }

    /**
     * 销毁播放器
     */
    private void releaseMediaPlayer() {
        try {
            if (mMediaPlayer != null) {
                // Because the timer is nulled here, mGroupVideoDialog is cleared only on the first
                // call that finds both a player and a timer.
                if (mCallingCountDownTimer != null) {
                    mCallingCountDownTimer.cancel();
                    mCallingCountDownTimer = null;
                    mGroupVideoDialog = null;
                }
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    public interface onDialogShowListener {
        void onSuccess();

        void onDiss();
    }

    /**
     * 拒绝
     */
    public void outRoom() {
        // Marks the user free for video again and saves UserInfo before sending the state change
        // for the room in mRoomID. The request's result is ignored.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        mUserInfo.isAllowVideoLine = true;
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
        ChangeLiveStateRequest changeLiveStateRequest = new ChangeLiveStateRequest(mUserInfo.docAccountId, mUserInfo.mRoomID, LIVE_STATE_REFUSE, true);
        changeLiveStateRequest.operateType = 1;
        TRTCVideoUtil.multiPersonDisconnectedLive(changeLiveStateRequest, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String errMsg, int errCode, String requestID) {

            }
        });
    }

    /**
     * 未响应
     */
    public void outRoomNoResponse() {
        // Same steps as outRoom except for the state code; it is called from the timer's onFinish.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        mUserInfo.isAllowVideoLine = true;
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
        ChangeLiveStateRequest changeLiveStateRequest = new ChangeLiveStateRequest(mUserInfo.docAccountId, mUserInfo.mRoomID, LIVE_STATE_CANCEL, true);
        changeLiveStateRequest.operateType = 1;
        TRTCVideoUtil.multiPersonDisconnectedLive(changeLiveStateRequest, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String errMsg, int errCode, String requestID) {

            }
        });
    }

    /**
     * 未接听的时间关闭
     */
    public class CallingCountDownTimer extends CountDownTimer {


        public CallingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {


        }

        @Override
        public void onFinish() {
            // Order: close, stop the ring and timer, tell the listener through onSuccess, then
            // report no response. When the player exists, releaseMediaPlayer here also clears
            // mGroupVideoDialog, because the timer is still set at that point.
            dismiss();
            releaseMediaPlayer();
            if (monDialogShowListener != null) {
                monDialogShowListener.onSuccess();
            }
            outRoomNoResponse();

        }
    }

}
