/*
 * Handles a tap on an OCR result message by parsing its extra JSON into OcrCustomInfo and opening
 * a preview page in WebViewActivity.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.OcrCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionOrcImpl implements OnChatItemFunction {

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
        OcrCustomInfo ocrCustomInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(), OcrCustomInfo.class);
        if (ocrCustomInfo == null) {
            return;
        }
        if (ocrCustomInfo.content  == null){
            return;
        }
        // The content url is sent as fileId and recordId as id, and the inspection preview is the
        // default route.
        String router = String.format("/ocr/previewInspection?fileId=%s&id=%s", ocrCustomInfo.content.url, ocrCustomInfo.content.recordId);
        // Only the string "2" switches to the check preview; a null or any other type keeps the
        // inspection route, because equals is called on the literal.
        if ("2".equals(ocrCustomInfo.content.type)) {
            router = String.format("/ocr/previewCheck?fileId=%s&id=%s", ocrCustomInfo.content.url, ocrCustomInfo.content.recordId);
        }
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("router", router);
        mContext.startActivity(intent);
    }
}
