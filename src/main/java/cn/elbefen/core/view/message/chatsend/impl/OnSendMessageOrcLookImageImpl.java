/*
 * Opens the web OCR page for an image given as a MessageImage. Its mediaUrl is URL-encoded into
 * the ocr-template route, and the route is passed to WebViewActivity.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.net.URLEncoder;

/**
 * 查看本地orc图片
 */
public class OnSendMessageOrcLookImageImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (context == null){
            return;
        }
        if (notifyEvent == null){
            return;
        }
        MessageImage messageImage = (MessageImage)notifyEvent.getContext();
        if (messageImage == null){
            return;
        }
        // Unlike the MessageInfo-based OCR handler, mediaUrl is used as it stands with no local or
        // remote check, so a local path is encoded into the route just the same.
        String router = String.format("/ocr/ocr-template?ocrUrl=%s", URLEncoder.encode(messageImage.mediaUrl));
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", router);
        context.startActivity(intent);
    }
}
