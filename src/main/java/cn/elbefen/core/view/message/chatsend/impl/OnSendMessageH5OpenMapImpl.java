/*
 * Opens the map screen for a location pushed from a web page. The event carries the location as a
 * JSON string, which is parsed into a LocationMapContent and passed to MapActivity through its
 * Builder.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;

import cn.elbefen.core.activity.MapActivity;
import cn.elbefen.core.module.IM.LocationMapContent;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

/**
 * 打开H5推送的地图
 */
public class OnSendMessageH5OpenMapImpl implements OnSendMessage {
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
        // The payload is cast to String, so this handler expects raw JSON text rather than an
        // already parsed object.
        String locationMapStr = (String)notifyEvent.getContext();
        LocationMapContent locationMapContent = new LocationMapContent();
        // The fresh instance above only supplies its class for parsing; the parsed result replaces
        // it.
        locationMapContent = GsonUtil.GsonToBean(locationMapStr, locationMapContent.getClass());
        MapActivity.Builder builder = new MapActivity.Builder(context);
        builder.launch(1, locationMapContent);
    }
}
