/*
 * Recommends a product in a chat by posting a RecommendedProductRequest through IMLiveNetUtil. The
 * request combines the RecommendMallInfo carried by the event with the chat id, the patient id and
 * the stored token. Success is ignored and failure is reported only as a toast.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.module.mall.RecommendMallInfo;
import cn.elbefen.core.net.Request.RecommendedProductRequest;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.SYConfStorage;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 发送推荐商品
 */
public class OnSendMessageRecommendShopImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (notifyEvent == null){
            return;
        }
        if (layout == null){
            return;
        }
        if (context == null){
            return;
        }
        if (chatInfo == null){
            return;
        }
        // The token is read from SYConfStorage with an empty-string default, so a missing token is
        // sent as empty rather than stopping the call.
        String token = SYConfStorage.getString("token", "");
        RecommendMallInfo mallInfo = (RecommendMallInfo)notifyEvent.getContext();
        if (mallInfo == null){
            return;
        }
        if (chatInfo == null){
            return;
        }
        RecommendedProductRequest request;
        if (mallInfo != null) {
            // The third argument is "2" when the chat id contains "ZX" and "1" otherwise; for
            // example an id ZX123 gives "2", while 456 gives "1". The price is turned into text by
            // appending an empty string.
            request = new RecommendedProductRequest(mallInfo.markingPrice,
                    mallInfo.minimumPrice,
                    chatInfo.getId().contains("ZX") ? "2" : "1",
                    0,
                    "",
                    mallInfo.id,
                    chatInfo.getId(),
                    mallInfo.picture,
                    mallInfo.name,
                    mallInfo.price + "",
                    chatInfo.getPatientId(),
                    token);
            // The result is discarded; an error is shown to the user as a toast.
            IMLiveNetUtil.recommendedProducts(request, new IBaseCallBack() {
                @Override
                public void onError(String title, int errCode, String errorMessage) {
                    // Posting through the layout shows the toast on the UI thread, whatever thread
                    // the callback runs on.
                    layout.post(() -> Toast.makeText(context, "推荐商品失败", Toast.LENGTH_SHORT).show());
                }

                // A successful recommendation needs no follow-up here, so nothing in the chat
                // changes.
                @Override
                public void onSuccess(Object t) {

                }
            });
        }
    }
}
