/*
 * Launches MapActivity through its Builder with the argument 0. The order and chat info are not
 * used, and context is passed without a check.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;

import cn.elbefen.core.activity.MapActivity;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 地图定位
 */

public class OnChatFunctionMapLocattionImpl implements OnChatFunction {

    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        new MapActivity.Builder(context).launch(0);
    }
}
