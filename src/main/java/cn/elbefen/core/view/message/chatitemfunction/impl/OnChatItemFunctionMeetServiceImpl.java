/*
 * Handles a tap on a meeting-service message. The extra JSON is parsed into MeetService, and one
 * of two web routes opens in WebViewActivity. Both routes carry the chat's patient id, the chat id
 * as groupId, the meeting service id and scene=im.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.MeetService;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionMeetServiceImpl implements OnChatItemFunction {


    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo chatInfo, Context mContext) {
        if (messageInfo == null) {
            return;
        }
        if (chatInfo == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        MeetService meetService = GsonUtil.GsonToBean(messageInfo.getExtra().toString(), MeetService.class);
        if (meetService == null || meetService.content == null) {
            return;
        }
        // Only meetingServiceType 0 opens the doctor page; every other value opens the disease
        // page.
        if(meetService.content.meetingServiceType == 0){
            // e.g. patient P1, chat G1 and service S1 give
            // /tele-conference-service/tele-conference-service-doctor?patientId=P1&groupId=G1&id=S1&scene=im.
            String router = String.format("/tele-conference-service/tele-conference-service-doctor?patientId=%s&groupId=%s&id=%s&scene=im",chatInfo.getPatientId(),chatInfo.getId(),meetService.content.meetingServiceId);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("router", router);
            mContext.startActivity(intent);
        }else{
            String router = String.format("/tele-conference-service/tele-conference-service-disease?patientId=%s&groupId=%s&id=%s&scene=im",chatInfo.getPatientId(),chatInfo.getId(),meetService.content.meetingServiceId);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("router", router);
            mContext.startActivity(intent);
        }

    }

}
