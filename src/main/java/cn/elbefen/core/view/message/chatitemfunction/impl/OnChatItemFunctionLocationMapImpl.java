/*
 * Handles a tap on a location message by parsing its extra JSON into a LocationMapContent and
 * opening MapActivity with it.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;

import cn.elbefen.core.activity.MapActivity;
import cn.elbefen.core.module.IM.LocationMapContent;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionLocationMapImpl implements OnChatItemFunction {

    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo chatInfo, Context mContext) {
        if (messageInfo == null) {
            return;
        }
        if (chatInfo == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // Null inputs end the call early; after that getExtra must be non-null, since its toString
        // text is what gets parsed.
        LocationMapContent locationMapContent = GsonUtil.GsonToBean(messageInfo.getExtra().toString(), LocationMapContent.class);
        // The parsed location is passed on with launch argument 1.
        new MapActivity.Builder(mContext)
                .launch(1, locationMapContent);
    }
}
