/*
 * Starts a one-to-one video consultation from a chat. onChatFunction requires a context, chat and
 * order info, stops when isAllowVideoLine is false, and goes on only when album, camera and
 * overlay permissions all check true. onInputActionStartVideo then chains three asynchronous
 * calls: it resolves the other party's id from the chat's user profile, fetches that party's face
 * URL, and creates a live session. Once a session exists, it marks the video line busy, stores the
 * returned user signature through the login service, starts TRTCFloatingVideoService, and notifies
 * the patient.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.module.CreateLiveSessionResult;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.CreateLiveSessionRequest;
import cn.elbefen.core.net.Request.SendToMemberRequest;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.framework.trtc.TRTCFloatingVideoService;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.info.Doctor;
import com.tencent.qcloud.tim.uikit.modules.info.Member;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.UserProfileUtil;

/**
 * 发送视频问诊
 */

public class OnChatFunctionVideoInqiuryImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        if (context == null) {
            return;
        }

        if (mChatInfo == null) {
            return;
        }

        if (info == null) {
            return;
        }

        // Read without a null check, so a logged-in user is required. onInputActionStartVideo
        // reads it again.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        // The flag is set to false by this class once a session is created, and the method returns
        // silently while it stays false.
        if (!userInfo.isAllowVideoLine) {
            return;
        }

        Activity topActivity = (Activity) context;
        boolean isAlbumPermission = CheckPermissionUtil.checkAlbumPermission(topActivity);
        boolean isCameraPermission= CheckPermissionUtil.checkCameraPermission(topActivity);
        boolean isAlertPermission = CheckPermissionUtil.checkDrawOverlays(topActivity);
        if(isAlbumPermission && isCameraPermission && isAlertPermission){
            onInputActionStartVideo(info,context,mChatInfo);
        }
    }



    /**
     * All results arrive in nested callbacks, so this method returns before any session exists.
     * Each failure before session creation ends with a toast of its error message.
     */
    private void onInputActionStartVideo(TeletextOrderInfo info,Context context,ChatInfo mChatInfo) {
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mChatInfo == null) {
            return;
        }

        if (mUserInfo == null) {
            return;
        }

        // The profile lookup is keyed by the chat id and the doctor's account id. Its success data
        // is cast to String and used as the member's account id.
        UserProfileUtil.getOtherIdFromUserProfile(mChatInfo.getId(), mUserInfo.docAccountId, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // 创建视频会话
                CreateLiveSessionRequest createLiveSessionRequest = new CreateLiveSessionRequest(true, "", mChatInfo.getId(), mUserInfo.docAccountId);
                // The request holds one doctor and one member. The doctor is the current account
                // and the member is the resolved id, both under the chat's name. The request is
                // built once and shared by both face-URL branches below.
                Doctor doctor = new Doctor(mUserInfo.docAccountId, mChatInfo.getChatName());
                createLiveSessionRequest.doctors.add(doctor);
                Member member = new Member((String) data, mChatInfo.getChatName());
                createLiveSessionRequest.members.add(member);

                // Both outcomes of the face URL lookup create the same session; only the success
                // path passes a face URL to the service.
                UserProfileUtil.getOtherFaceUrlFromUserProfile(mChatInfo.getId(), mUserInfo.docAccountId, new UserProfileUtil.IGroupMessageCallback() {
                    @Override
                    public void onGroupMessage(String faceUrl, String name) {
                        // The face URL is passed through CommonUtil.getImageUrl before it goes
                        // into the service intent.
                        String userFaceUrl = CommonUtil.getImageUrl(faceUrl);
                        IMLiveNetUtil.createLiveSession(context, true, createLiveSessionRequest, new IBaseCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                CreateLiveSessionResult bean = (CreateLiveSessionResult) result;
                                // A null result does nothing and shows no toast.
                                if (bean != null) {
                                    // The flag is cleared before the signature check. An empty
                                    // signature therefore leaves isAllowVideoLine false on this
                                    // object, even though setUserInfo is not reached in that case.
                                    mUserInfo.isAllowVideoLine = false;
                                    if (Textviews.isNull(bean.liveUserSig)) {
                                        ToastUtil.toastLongMessage("签名不能为空");
                                        return;
                                    }
                                    mUserInfo.liveSig = bean.liveUserSig;
                                    // Hands the updated user info, with the new signature and
                                    // cleared flag, back to the login service.
                                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                                    CommonUtil.activity = null;
                                    Intent intent = new Intent(context, TRTCFloatingVideoService.class);
                                    intent.putExtra(TRTCFloatingVideoService.INTENT_ROOM_ID, bean.roomID);
                                    intent.putExtra(TRTCFloatingVideoService.INTENT_PATIENT_NAME,mChatInfo.getChatName());
                                    intent.putExtra(TRTCFloatingVideoService.INTENT_USER_FACEURL, userFaceUrl);
                                    context.startService(intent);
                                    // Notifies the patient by the chat's patient id after the
                                    // service starts; the result of this request is not observed
                                    // here.
                                    IMLiveNetUtil.imSendToMember(new SendToMemberRequest(mChatInfo.getPatientId()));
                                }
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        // Runs when the face URL lookup fails. Unlike the success path, it stores
                        // liveUserSig without the empty check, leaves CommonUtil.activity as it
                        // is, and starts the service without a face URL extra.
                        IMLiveNetUtil.createLiveSession(context, true, createLiveSessionRequest, new IBaseCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                CreateLiveSessionResult bean = (CreateLiveSessionResult) result;
                                if (bean != null) {
                                    mUserInfo.isAllowVideoLine = false;
                                    mUserInfo.liveSig = bean.liveUserSig;
                                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                                    Intent intent = new Intent(context, TRTCFloatingVideoService.class);
                                    intent.putExtra(TRTCFloatingVideoService.INTENT_ROOM_ID, bean.roomID);
                                    intent.putExtra(TRTCFloatingVideoService.INTENT_PATIENT_NAME,mChatInfo.getChatName());
                                    context.startService(intent);
                                    IMLiveNetUtil.imSendToMember(new SendToMemberRequest(mChatInfo.getPatientId()));
                                    mUserInfo.isAllowVideoLine = false;
                                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                                }
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
