/*
 * Notifies the backend after a doctor sends a message in a patient group chat, through a chain of
 * asynchronous calls. sendMessage first resolves the patient's member info for the group. On
 * success it builds a SendMessasge with the group id, patient user id, tenant id and domain, plus
 * a MessageContent holding the message type's name, the doctor's name and the current time, and
 * posts it through TitanDoctorNetUtil.getUnreadPatient. In safeguard-plan chats the doctor's name
 * comes from the group nickname map; otherwise it is the logged-in user's displayName. It also
 * calls PatientNetUtil.countByOrderId with the chat's order id. All result callbacks are empty.
 */
package cn.elbefen.core.view.message.chatmessage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.UserMessage;
import cn.elbefen.core.module.message.ConsultRequest;
import cn.elbefen.core.module.message.MessageContent;
import cn.elbefen.core.module.message.SendMessasge;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.Textviews;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.MessageType;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.Map;

/**
 * 发送信息给患者
 */
public class ChatSendMessagePatientLyaout extends FrameLayout {
    public ChatSendMessagePatientLyaout(Context context) {
        super(context);
    }

    public ChatSendMessagePatientLyaout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSendMessagePatientLyaout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /********
     * @param mChatInfo
     * @param mMessageEnum 发送的消息类型
     */
    public void sendMessage(ChatInfo mChatInfo, MessageType mMessageEnum) {
        // A missing chat or message type sends nothing at all, including the order count.
        if (mChatInfo == null) {
            return;
        }
        if (mMessageEnum == null) {
            return;
        }
        // The chat id serves as the group id for the member lookup; the returned UserMessage
        // supplies the patient's userId.
        IMLiveNetUtil.getMemberIdByGroupIdPatientId(mChatInfo.getId(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The login user is read when the response arrives, not when sendMessage was
                // called.
                UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                UserMessage mUserMessage = (UserMessage) o;
                iAppPackageInfo packageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                // Without package info, neither the notification nor the order count is sent.
                if (packageInfo == null) {
                    return;
                }
                /*保障计划类型的会话使用群内昵称作为医生名称*/
                String chartType = mChatInfo.getChartType();
                // This is a substring test, so any chart type string containing the safeguard-plan
                // type takes the nickname path.
                if (!TextUtils.isEmpty(chartType) && chartType.contains(ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType())) {
                    packageInfo.getImNickName(mChatInfo.getId(), new IBaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Map<String, String> map = (Map<String, String>) o;
                            String mDrNickName = "";
                            // A null nickname map ends this branch without sending the
                            // notification.
                            if (map == null) {
                                return;
                            } else if (Textviews.isNull((map.get(mUserInfo.docAccountId)))) {
                                mDrNickName = mUserInfo.displayName;
                            } else {
                                mDrNickName = map.get(mUserInfo.docAccountId);
                            }

                            SendMessasge titansendMessasge = new SendMessasge();
                            titansendMessasge.groupId = mChatInfo.getId();
                            titansendMessasge.patientId = mUserMessage.userId;
                            ConsultRequest consultRequest = new ConsultRequest();
                            consultRequest.tenantId = NetConst.getTenantId();
                            // Built by joining NetConst.getHead() and getPoolHostName() with no
                            // separator between them.
                            consultRequest.tenantDefaultDomain = NetConst.getHead() + NetConst.getPoolHostName();
                            /*使用自定义属性的content*/
                            MessageContent content = new MessageContent();
                            // The message type's name becomes the answer text shown to the
                            // recipient.
                            content.answerContent = mMessageEnum.getName();
                            content.doctorName = mDrNickName;
                            content.answerTime = TimeUtil.getTody2();
                            consultRequest.content = content;
                            titansendMessasge.consultRequest = consultRequest;
                            // The response and any error are ignored, so a failed notification is
                            // not retried or reported.
                            TitanDoctorNetUtil.getUnreadPatient(titansendMessasge, new IBaseCallBack() {
                                @Override
                                public void onSuccess(Object o) {

                                }

                                @Override
                                public void onError(String errCode, int msgCode, String errMsg) {

                                }
                            });
                        }

                        @Override
                        public void onError(String errCode, int msgCode, String errMsg) {

                        }
                    });
                } else {
                    // Builds the same payload as the nickname branch, except that doctorName is
                    // always the user's displayName.
                    SendMessasge titansendMessasge = new SendMessasge();
                    titansendMessasge.groupId = mChatInfo.getId();
                    titansendMessasge.patientId = mUserMessage.userId;
                    ConsultRequest consultRequest = new ConsultRequest();
                    consultRequest.tenantId = NetConst.getTenantId();
                    consultRequest.tenantDefaultDomain = NetConst.getHead() + NetConst.getPoolHostName();
                    /*使用自定义属性的content*/
                    MessageContent content = new MessageContent();
                    content.answerContent = mMessageEnum.getName();
                    content.doctorName = mUserInfo.displayName;
                    content.answerTime = TimeUtil.getTody2();
                    consultRequest.content = content;
                    titansendMessasge.consultRequest = consultRequest;
                    TitanDoctorNetUtil.getUnreadPatient(titansendMessasge, new IBaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onError(String errCode, int msgCode, String errMsg) {

                        }
                    });
                }

                // Starts as soon as the branch above is dispatched, without waiting for the
                // notification. In safeguard-plan chats it can run before the nickname lookup
                // returns.
                PatientNetUtil.countByOrderId(mChatInfo.getOrderId(), new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(String errCode, int msgCode, String errMsg) {

                    }
                });

            }

            // A failed member lookup ends the chain silently, so neither the notification nor the
            // order count is sent.
            @Override
            public void onError(String errCode, int msgCode, String errMsg) {

            }
        });
    }

}
