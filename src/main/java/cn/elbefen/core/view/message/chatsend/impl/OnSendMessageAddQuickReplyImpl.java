/*
 * Turns a received chat message into a quick-reply draft and opens it in the in-app web page. The
 * handler reads the MessageInfo carried by the event and copies its extra into a QuickReplyAdd. It
 * serialises that object with Gson into the route's obj query value and starts WebViewActivity
 * with the route. A null event, layout, context or message ends the call before anything opens.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.module.IM.QuickReplyAdd;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.framework.webview.WebViewActivity;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 添加快捷回复
 */
public class OnSendMessageAddQuickReplyImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (notifyEvent == null){
            return;
        }
        if (layout == null){
            return;
        }
        if (context == null){
            return;
        }
        MessageInfo messageInfo = (MessageInfo)notifyEvent.getContext();
        if (messageInfo == null){
            return;
        }
        //H5快捷回复
        QuickReplyAdd quickReplyAdd =  new QuickReplyAdd();
        // The extra is turned into text with toString(), so whatever object the message carries as
        // its extra is stored in that text form.
        quickReplyAdd.content = messageInfo.getExtra().toString();
        String router = String.format("/fastReply/savegroup?obj=%s&everJK=sca33lnkbf9", new Gson().toJson(quickReplyAdd));
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", router);
        context.startActivity(intent);
    }
}
