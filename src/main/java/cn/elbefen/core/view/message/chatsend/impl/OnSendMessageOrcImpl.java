/*
 * Sends a chat image to the web OCR page. When the message's data path contains "http", that path
 * is used as the image address. Otherwise the first element is treated as an image element, and
 * the URL of its Large image is used. Either way WebViewActivity starts with the route in its
 * "router" extra.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.net.URLEncoder;
import java.util.List;

/**
 * orc识别
 */
public class OnSendMessageOrcImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (context == null){
            return;
        }
        if (notifyEvent == null){
            return;
        }
        MessageInfo messageInfo = (MessageInfo)notifyEvent.getContext();
        if (messageInfo == null){
            return;
        }
        if (!messageInfo.getDataPath().contains("http")){
            // Element 0 is cast to TIMImageElem, so this branch assumes an image message whose
            // first element is the image.
            TIMImageElem timImageElem = (TIMImageElem) messageInfo
                    .getTIMMessage().getElement(0);
            List<TIMImage> imags = timImageElem.getImageList();
            // Only the first Large entry is used, and break stops after one screen starts; a list
            // with no Large entry opens nothing.
            for (int i=0; i<imags.size(); i++){
                TIMImage image = imags.get(i);
                //下载原图
                if(image.getType()==TIMImageType.Large) {
                    String orignUrl=image.getUrl();
                    Log.d("当前加载的原图的URL",orignUrl);
                    String router = String.format("/ocr/ocr-template?ocrUrl=%s", URLEncoder.encode(orignUrl));
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("router", router);
                    context.startActivity(intent);
                    break;
                }
            }
        }else {
            String router = String.format("/ocr/ocr-template?ocrUrl=%s", URLEncoder.encode(messageInfo.getDataPath()));
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("router", router);
            context.startActivity(intent);
        }

    }
}
