/*
 * Opens the pre-consultation screen for a chat, passing the chat info and the order's department
 * code as deptId. Any null argument or missing order info makes it return without doing anything.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.activity.PreConsultatioinActivity;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnChatFunctionPreInquiryImpl implements OnChatFunction {

    @Override
    public void onChatFunction(TeletextOrderInfo teletextOrderInfo, Context context, ChatInfo chatInfo) {
        if (teletextOrderInfo == null){
            return;
        }
        if (context == null){
            return;
        }
        if (teletextOrderInfo.info == null){
            return;
        }
        if (chatInfo == null){
            return;
        }
        // deptId is read from the order info, which is why that info is required.
        Intent mIntent = new Intent(context, PreConsultatioinActivity.class);
        mIntent.putExtra("chatInfo", chatInfo);
        mIntent.putExtra("deptId", teletextOrderInfo.info.departmentCode);
        context.startActivity(mIntent);
    }

}
