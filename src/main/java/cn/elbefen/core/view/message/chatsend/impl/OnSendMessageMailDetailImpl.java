/*
 * Opens the product detail screen for an id carried by the event. The id is passed to
 * MallDetailActivity under the DETAIL_ID extra.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.activity.MallDetailActivity;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 商品详情
 */
public class OnSendMessageMailDetailImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (context == null){
            return;
        }
        if (notifyEvent == null){
            return;
        }
        if (notifyEvent.getContext() == null){
            return;
        }
        // Only a String payload is used as the id. A payload of any other type is skipped silently
        // instead of failing a cast, and no screen opens.
        if (notifyEvent.getContext() instanceof String){
            String detailId = (String) notifyEvent.getContext();
            Intent intent = new Intent(context, MallDetailActivity.class);
            intent.putExtra("DETAIL_ID", detailId);
            context.startActivity(intent);
        }
    }
}
