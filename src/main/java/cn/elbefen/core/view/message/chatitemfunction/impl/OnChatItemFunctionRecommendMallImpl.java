/*
 * Opens the mall goods detail screen for a recommended-goods chat message, reading the goods id
 * from the message's JSON extra and passing it on under the "DETAIL_ID" intent key.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.activity.MallDetailActivity;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.GoodsInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionRecommendMallImpl implements OnChatItemFunction {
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

        // Null inputs, an unparsable extra or a payload without a content block all end the tap
        // with no feedback; only a complete payload starts the detail screen.
        GoodsInfo goodsInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(),GoodsInfo.class);
        if (goodsInfo == null){
            return;
        }
        if (goodsInfo.content == null){
            return;
        }
        Intent intent = new Intent(context,MallDetailActivity.class);
        intent.putExtra("DETAIL_ID",goodsInfo.content.goodsId);
        context.startActivity(intent);
    }
}
