/*
 * Opens the mall list screen from the chat. Only the context argument is used, and it must not be
 * null.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.activity.MallListActivity;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnChatFunctionRecommonShopImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo teletextOrderInfo, Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, MallListActivity.class);
        context.startActivity(intent);
    }
}
