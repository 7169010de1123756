/*
 * Marks the logged-in user as available for video calls whenever the event fires; none of the four
 * arguments is read.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;

import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 接听视频请求
 */
public class OnSendMessageAllowVideoImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        //更改个人状态
        UserInfo userInfo = (UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        userInfo.isAllowVideoLine = true;
        // The modified object is handed back through setUserInfo, so the login service is given
        // the changed flag after it is read and updated.
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
    }
}
