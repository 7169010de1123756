/*
 * Sets up the chat screen for video, image-text and online consultations by chaining two network
 * lookups. onChatView checks every argument, shows the type label, titles the bar with the patient
 * name, and calls videoImageOnLine, which requests the consultation order by chat id. Its success
 * handler stores the order's visit number on the chat and its subType on the logged-in user, then
 * calls gettPatientTime. That method derives a visit type and requests the visit's start time for
 * the title layout. The order status decides whether the input area or the pending-order view is
 * shown.
 */
package cn.elbefen.core.view.message.chatview.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.patient.GetByVisitNumberInfo;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.GetDetailRequest;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chatview.service.OnChatView;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatRoomTitleLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import me.drakeet.support.toast.ToastCompat;

/**
 * 图文咨询，视频咨询，在线咨询
 */
public class OnChatViewVideoTextOnlineImpl implements OnChatView {

    public void onChatView(TextView chat_type,
                           ChatLayout mChatLayout,
                           ChatRoomTitleLayout mChatRoomTitleLayout,
                           View view_order_not_processed,
                           LinearLayout mChatRoomLayout,
                           InputLayout mInputLayout,
                           ChatInfo mChatInfo,
                           Context context) {
        // Any null argument stops the call here, before the title or any widget is changed.
        if (chat_type == null) {
            return;
        }
        if (mChatLayout == null) {
            return;
        }
        if (mChatRoomTitleLayout == null) {
            return;
        }
        if (view_order_not_processed == null) {
            return;
        }
        if (mChatRoomLayout == null) {
            return;
        }
        if (mInputLayout == null) {
            return;
        }
        if (mChatInfo == null) {
            return;
        }
        if (context == null) {
            return;
        }
        chat_type.setVisibility(View.VISIBLE);
        // The title is set right away from ChatInfo; for example, chat name X shows "就诊人：X". The
        // patient details in the header arrive later through the request callbacks.
        mChatLayout.getTitleBar().setTitle("就诊人：" + mChatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        // Only the six values the order lookup needs are passed on; chat_type and mChatLayout are
        // finished with at this point.
        videoImageOnLine(mChatRoomTitleLayout, view_order_not_processed, mChatRoomLayout, mInputLayout, mChatInfo, context);
    }

    /**
     * 视频，图文，在线咨询顶部基础信息设置
     */
    public void videoImageOnLine(ChatRoomTitleLayout mChatRoomTitleLayout, View view_order_not_processed, LinearLayout mChatRoomLayout, InputLayout mInputLayout, ChatInfo mChatInfo, Context context) {
        /**
         * 查询图文订单详情
         */
        TeletextNetUtil.counselDetail(context, mChatInfo.getId(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The success result is treated as the order detail. Its patientResp supplies the
                // header text, and status, subType and createTime drive the state below.
                TeletextOrderInfo teletextOrderInfo = (TeletextOrderInfo) o;
                UserInfo user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // The order's visit number is copied only when the chat has none. It and the order's
                // subType must be in place before gettPatientTime, which reads both for its request.
                if (TextUtils.isEmpty(mChatInfo.getVisitNumber())){
                    mChatInfo.setVisitNumber(teletextOrderInfo.visitNumber);
                }
                user.subType = teletextOrderInfo.subType;
                // Called before the header text and visibility are set. Its start time reaches the
                // title layout only through its own request callback.
                gettPatientTime(mChatInfo, mChatRoomTitleLayout);
                // mPatientAge joins sex, birthday and the server's age text, each only when
                // non-null. Sex "1" gives 男 and any other value gives 女; for example, sex "1",
                // birthday B and ageShowText "5岁" give "男 B 5岁".
                String mPatientAge = "";
                if (teletextOrderInfo.patientResp.sex != null) {
                    mPatientAge += "" + (teletextOrderInfo.patientResp.sex.equals("1") ? "男" + " " : "女" + " ");
                }
                if (teletextOrderInfo.patientResp.birthday != null) {
                    mPatientAge += teletextOrderInfo.patientResp.birthday;
                }
                if (teletextOrderInfo.patientResp.ageShowText != null) {
                    mPatientAge = mPatientAge + " " + teletextOrderInfo.patientResp.ageShowText;
                }
                // subType (above) and createTime (below) are written onto the shared login user,
                // which is saved back at the end.
                mChatRoomTitleLayout.setTitleMessage(teletextOrderInfo.faceUrl, teletextOrderInfo.patientResp.name, mChatInfo.getId(), mPatientAge, teletextOrderInfo.subType + "");
                if (teletextOrderInfo == null) {
                    return;
                }
                if (mInputLayout == null) {
                    return;
                }
                if (view_order_not_processed == null) {
                    return;
                }
                user.createTime = teletextOrderInfo.createTime;
                // Status 1 is the waiting state: the input bar and chat room are hidden and the
                // pending-order view is shown. Any other status shows the input and hides the
                // pending view. isWaitStatus records which branch ran.
                if (1 == teletextOrderInfo.status) {
                    mInputLayout.setVisibility(View.GONE);
                    mChatRoomLayout.setVisibility(View.GONE);
                    view_order_not_processed.setVisibility(View.VISIBLE);
                    user.isWaitStatus = true;
                } else {
                    mInputLayout.setVisibility(View.VISIBLE);
                    mChatRoomLayout.setVisibility(View.VISIBLE);
                    view_order_not_processed.setVisibility(View.GONE);
                    user.isWaitStatus = false;
                }
                // The write-back is not reached when one of the early returns above is taken.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
            }

            @Override
            public void onError(String err, int code, String msg) {
                // On failure only a short toast appears, using the TUIKit application context. No
                // visibility or user field is changed.
                ToastCompat.makeText(TUIKit.getAppContext(), "查询图文订单状态失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据会话类型获取就诊人出诊时间
     */
    public void gettPatientTime(ChatInfo mChatInfo, ChatRoomTitleLayout mChatRoomTitleLayout) {
        // The id checks run in order and a later match overrides an earlier one. The default is
        // VIDEO_INQUIRY if the id contains the video-text type, otherwise IMAGE_INQUIRY. For
        // example, an id containing both the image-text and online-consult types yields
        // ONLINE_SONSULT.
        int visitType = 0;
        if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType())) {
            visitType = InquiryTypeEnun.VIDEO_INQUIRY.getChatType();
        } else {
            visitType = InquiryTypeEnun.IMAGE_INQUIRY.getChatType();
        }
        if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType())) {
            visitType = InquiryTypeEnun.IMAGE_INQUIRY.getChatType();
        }
        if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType())) {
            visitType = InquiryTypeEnun.ONLINE_SONSULT.getChatType();
        }
        if (mChatInfo.getId().contains(ChatTypeEnum.TELEPHONE_INQUIRY.getChatType())) {
            visitType = InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType();
        }
        if (mChatInfo.getId().contains(ChatTypeEnum.TELEPHONE_CONSULT.getChatType())) {
            visitType = InquiryTypeEnun.TELEPHONE_CONSULT.getChatType();
        }
        if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType())) {
            visitType = InquiryTypeEnun.CONSULT_VIDEO.getChatType();
        }
        // The login user's subType, copied from the order in videoImageOnLine, overrides every id
        // match: a subType of 8 forces FAST_CONSULTATION regardless of the id.
        UserInfo user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (user.subType == 8) {
            visitType = InquiryTypeEnun.FAST_CONSULTATION.getChatType();
        }
        // The request pairs the chat's visit number, which may have been filled from the order,
        // with the derived visit type.
        PatientNetUtil.getDeatil(new GetDetailRequest(mChatInfo.getVisitNumber(), visitType), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                GetByVisitNumberInfo vidoTxtInfo = (GetByVisitNumberInfo) o;
                // The begin time is the date and start-time strings joined by a space; for
                // example, D and T give "D T". Java string concatenation renders a null part as
                // "null".
                String beginTime = vidoTxtInfo.dateStr + " " + vidoTxtInfo.startTimeStr;
                mChatRoomTitleLayout.setPaitentTime(beginTime, vidoTxtInfo.faceUrl);
            }

            // A failure leaves the time and photo in the title layout unchanged.
            @Override
            public void onError(String err, int code, String msg) {
            }
        });
    }
}
