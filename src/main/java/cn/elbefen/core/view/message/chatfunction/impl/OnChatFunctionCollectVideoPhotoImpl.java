/*
 * Opens the web media list for the chat in WebViewActivity, deriving a doctor id and a business
 * type from markers in the chat id and passing them in a router query string.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnChatFunctionCollectVideoPhotoImpl implements OnChatFunction{

    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (context == null){
            return;
        }
        if (mChatInfo == null){
            return;
        }
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mUserInfo == null){
            return;
        }
        // Chats whose id contains IC or SP use the chat's team id as the doctor id; all others use
        // the logged-in doctor's id.
        String doctorId = mChatInfo.getId().contains("IC") || mChatInfo.getId().contains("SP") ? mChatInfo.getTeamId() : mUserInfo.doctorId;
        // Later checks override earlier ones, so IC wins over SP, ZX, F and G. For example, "G7"
        // gives 1, "ZX7" gives 8, "SPG7" ends as 9, and an id with none of the markers stays 0.
        int businessType = mChatInfo.getId().contains("G") ? 1 : 0;
        if (mChatInfo.getId().contains("F"))
            businessType = 4;
        if (mChatInfo.getId().contains("ZX"))
            businessType = 8;
        String patientId = "";
        if (mChatInfo.getId().contains("SP")) {
            businessType = 9;
            patientId = mChatInfo.getId();
        }
        if (mChatInfo.getId().contains("IC")) {
            businessType = 10;
            patientId = mChatInfo.getId();
        }
        // groupId takes the local patientId, which is empty unless the id has SP or IC, while the
        // patientId parameter takes the chat's patient id.
        String router = String.format("/media/list?groupId=%s&patientId=%s&doctorId=%s&businessType=%d", patientId, mChatInfo.getPatientId(), doctorId, businessType);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router",router);
        context.startActivity(intent);
    }

}
