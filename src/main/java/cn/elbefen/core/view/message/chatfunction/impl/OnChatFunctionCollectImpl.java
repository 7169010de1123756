/*
 * Opens FavouriteListActivity with the extra "type" set to 1 whenever a non-null context is given;
 * the order and chat info arguments are not used.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.activity.FavouriteListActivity;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnChatFunctionCollectImpl implements OnChatFunction{

    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (context == null){
            return;
        }
        Intent intent = new Intent(context, FavouriteListActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

}
