/*
 * Opens the doctor link carried in a system-notice chat message, choosing how to open it from the
 * link's form: a web page, an app scheme handed to the system, or an in-app H5 route.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.framework.webview.simplewebview.SimpleWebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SystemNoticeInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionSysNoticeImpl implements OnChatItemFunction {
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

        // This instance is only used for its class; it is replaced at once by the parse result.
        SystemNoticeInfo systemNoticeInfo = new SystemNoticeInfo();
        systemNoticeInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(),systemNoticeInfo.getClass());
        if (systemNoticeInfo == null){
            return;
        }

        if (systemNoticeInfo.content == null){
            return;
        }
        // Every level from content down to doctor.url must be present and the URL non-empty,
        // otherwise the tap is ignored.
        if (systemNoticeInfo.content.info == null){
            return;
        }
        if (systemNoticeInfo.content.info.doctor == null){
            return;
        }
        if (TextUtils.isEmpty(systemNoticeInfo.content.info.doctor.url)){
            return;
        }
        if (systemNoticeInfo.content.info.doctor.url.contains("http://") || systemNoticeInfo.content.info.doctor.url.contains("https://")){
            SimpleWebViewActivity.startActivity(context,systemNoticeInfo.content.info.doctor.url);
        }else if (systemNoticeInfo.content.info.doctor.url.contains("everjiankangshceme://")){
            // A link with the app scheme is sent as ACTION_VIEW so the system resolves which
            // activity handles it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(systemNoticeInfo.content.info.doctor.url)));
        }else {
            // Anything else is treated as an in-app H5 route; for example "/patient/detail?id=1"
            // becomes the "router" extra of WebViewActivity.
            Intent intent=new Intent(context, WebViewActivity.class);
            intent.putExtra("router",systemNoticeInfo.content.info.doctor.url);
            context.startActivity(intent);
        }
    }
}
