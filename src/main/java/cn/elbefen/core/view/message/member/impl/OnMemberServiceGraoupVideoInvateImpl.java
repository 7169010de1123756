/*
 * Invites selected group accounts into a video session. After validating the selection, it builds
 * a CreateLiveSessionRequest for the group, keyed by the logged-in user's doctor account, and
 * splits the selected accounts into patient members and doctors. It then sets the user's stored
 * room ID and sends the request through the invite-video service. On success it notifies the
 * callback, shows a toast and posts a MSG_TRTC_INVATE_SUCCESS NotifyEvent on the default EventBus.
 * On failure it toasts and forwards the message.
 */
package cn.elbefen.core.view.message.member.impl;

import android.util.Log;

import cn.elbefen.core.net.Request.CreateLiveSessionRequest;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.aCCountTeam;
import cn.elbefen.core.netmodel.message.request.addTeamRequest;
import cn.elbefen.core.view.message.member.serrvice.OnMemberService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import com.tencent.qcloud.tim.uikit.modules.info.Doctor;
import com.tencent.qcloud.tim.uikit.modules.info.Member;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 群邀请视屏
 */
public class OnMemberServiceGraoupVideoInvateImpl extends OnMemberService {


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
        // Up to 9 accounts pass; for example, a list of 9 is sent, while a list of 10 is rejected
        // before any request is built.
        if (request.getImAccountInfoList().size() > 9) {
            ToastUtil.toastLongMessage("视频的成员只能为10人");
            return;
        }

        // Reads the logged-in user's info: docAccountId becomes the requesting account and mRoomID
        // the target room.
        final UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        final CreateLiveSessionRequest liveSessionRequest = new CreateLiveSessionRequest(true, "", request.getGroupId(), mUserInfo.docAccountId);
        for (aCCountTeam team : request.getImAccountInfoList()) {
            // isPatient picks the list. Patients become Member entries carrying memberId, and all
            // others become Doctor entries whose doctorId takes the same getMemberId value. Both
            // use the IM account ID as tlsId.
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
        // This room ID is the one OnMemberServiceGraoupVideoMemberImpl stores after creating a
        // session, so an invite targets that room.
        liveSessionRequest.roomId = mUserInfo.mRoomID;
        Log.d("当前请求的的邀请是",liveSessionRequest.toString());
        OnNetWorkService chatService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_INVATE_VIDEO.getNameType());
        if (chatService == null) {
            return;
        }
        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                if (mOnCallback != null) {
                    mOnCallback.onSuccess();
                }
                ToastUtil.toastLongMessage("邀请成功");
                // Posted after the caller's onSuccess has run, so event subscribers act after the
                // callback.
                EventBus.getDefault().post(new NotifyEvent("MSG_TRTC_INVATE_SUCCESS",""));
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
