/*
 * Starts a new group video call. It validates the selected accounts, builds a
 * CreateLiveSessionRequest split into patient members and doctors, sets operator to 0 and sends
 * the request through the create-video service. When the result is non-null, it stores the new
 * room ID and live signature on the logged-in user's info and saves that info back through the
 * login service. It then starts TRTCGruopVideoService with both values as extras. The invite path
 * in OnMemberServiceGraoupVideoInvateImpl later reads the stored room ID.
 */
package cn.elbefen.core.view.message.member.impl;

import android.content.Intent;

import cn.elbefen.core.module.CreateLiveSessionResult;
import cn.elbefen.core.net.Request.CreateLiveSessionRequest;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.aCCountTeam;
import cn.elbefen.core.netmodel.message.request.addTeamRequest;
import cn.elbefen.core.view.message.member.serrvice.OnMemberService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.trtc.TRTCGruopVideoService;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.modules.info.Doctor;
import com.tencent.qcloud.tim.uikit.modules.info.Member;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

/**
 * 群视频创建
 */
public class OnMemberServiceGraoupVideoMemberImpl extends OnMemberService {

    @Override
    public void onExecute(addTeamRequest request) {
        if (request == null) {
            return;
        }
        if (request.getImAccountInfoList() == null) {
            ToastUtil.toastLongMessage("请选择需要视频的成员");
            return;
        }
        if (request.getImAccountInfoList().size() == 0) {
            ToastUtil.toastLongMessage("请选择需要视频的成员");
            return;
        }
        // Allows at most 10 accounts; for example, a list of 10 passes and a list of 11 is
        // rejected.
        if (request.getImAccountInfoList().size() > 10) {
            ToastUtil.toastLongMessage("视频的成员只能为10人");
            return;
        }

        final UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // mUserInfo is final so that the success callback can update and save this same object.
        final CreateLiveSessionRequest liveSessionRequest = new CreateLiveSessionRequest(true, "", request.getGroupId(), mUserInfo.docAccountId);

        for (aCCountTeam team : request.getImAccountInfoList()) {
            // Patients go into members with memberId, and everyone else into doctors with
            // doctorId, both taken from getMemberId; tlsId is always the IM account ID.
            if (team.isPatient()) {
                Member member = new Member(team.getImAccountId(), team.getImAccountName());
                member.tlsId = team.getImAccountId();
                member.memberId = team.getMemberId();
                liveSessionRequest.members.add(member);
            } else {
                Doctor doctor = new Doctor(team.getImAccountId(), team.getImAccountName());
                doctor.tlsId = team.getImAccountId();
                doctor.doctorId = team.getMemberId();
                liveSessionRequest.doctors.add(doctor);
            }
        }
        // operator is set only on this creation request; the invite path does not set it.
        liveSessionRequest.operator = 0;
        OnNetWorkService chatService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_CREATE_VIDEO.getNameType());
        if (chatService == null) {
            return;
        }
        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast expects the create-video service to deliver a CreateLiveSessionResult.
                // A null result skips the session setup but still reports success to the callback.
                CreateLiveSessionResult mCreateLiveSessionResult = (CreateLiveSessionResult) data;
                if (mCreateLiveSessionResult != null) {
                    // isAllowVideoLine is cleared and the new signature and room are written
                    // before setUserInfo saves the updated object.
                    mUserInfo.isAllowVideoLine = false;
                    mUserInfo.liveSig = mCreateLiveSessionResult.liveUserSig;
                    mUserInfo.mRoomID = mCreateLiveSessionResult.roomID;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                    CommonUtil.activity = null;
                    // The service is started from the application context, so starting it does not
                    // depend on any activity being alive.
                    Intent intent = new Intent(ApplicationImpl.getAppContext(), TRTCGruopVideoService.class);
                    intent.putExtra("KEY_SDK_SY_USER_ROOMID", mCreateLiveSessionResult.roomID);
                    intent.putExtra("KEY_SDK_SY_USER_LIVESIG", mCreateLiveSessionResult.liveUserSig);
                    ApplicationImpl.getAppContext().startService(intent);
                }
                // The callback runs after the video service has been asked to start, or right away
                // when the result was null.
                if (mOnCallback != null) {
                    mOnCallback.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.toastLongMessage(msg);
                if (mOnCallback != null) {
                    mOnCallback.onFail(msg);
                }
            }
        });
        chatService.onRequest(liveSessionRequest);
    }
}
