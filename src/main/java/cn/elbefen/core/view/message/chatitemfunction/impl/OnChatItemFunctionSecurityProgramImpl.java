/*
 * Opens the security-program detail page for a package chat message by parsing the message's JSON
 * extra, mapping its set meal type to a numeric code and building a WebViewActivity route from the
 * payload plus the chat's group and patient ids.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SecurityProgramInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionSecurityProgramImpl implements OnChatItemFunction {
    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo chatInfo, Context context) {
        if (messageInfo == null){
            return;
        }

        if (chatInfo == null){
            return;
        }

        if (context == null){
            return;
        }

        SecurityProgramInfo securityProgramCustomInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(),SecurityProgramInfo.class);
        if (securityProgramCustomInfo == null){
            return;
        }
        if (securityProgramCustomInfo.content == null){
            return;
        }
        // Each later match overwrites the earlier one, so COMBO beats SP and SP beats IC; "05" is
        // also the result when none match. Example: "IC" gives "07", "SP_COMBO" gives "06" and
        // then "05".
        String setMealType = "05";
        if(securityProgramCustomInfo.content.setMealType.contains("IC") ) {//含有IC
            setMealType = "07";
        }
        if(securityProgramCustomInfo.content.setMealType.contains("SP") ) {//含有SP
            setMealType = "06";
        }
        if(securityProgramCustomInfo.content.setMealType.contains("COMBO") ) {//含有COMBO
            setMealType = "05";
        }
        // The route takes the payload values as they are, with no encoding, and the chat supplies
        // only groupId and toAccount.
        String router = String.format("/securityprogram/securitydetail?id=%s&setMealType=%s&patientId=%s&groupId=%s&orgId=%s&dptId=%s&toAccount=%s",
                securityProgramCustomInfo.content.setMealId,setMealType,securityProgramCustomInfo.content.patientId,
                chatInfo.getId(),securityProgramCustomInfo.content.orgId,securityProgramCustomInfo.content.dptId,
                chatInfo.getPatientId());
        // The intent is started for a result with request code 34 through a cast, so the context
        // passed in must be an Activity or a ClassCastException is thrown.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", router);
        ((Activity) context).startActivityForResult(intent, 34);
    }
}
