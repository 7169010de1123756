/*
 * Opens a report-save web page for a chat image message. If the message's data path contains
 * "http", it is URL-encoded and used as the fileId right away. Otherwise the local file is
 * uploaded through PhotoUploadUtils.pushFile while a loading dialog shows, and the id the upload
 * returns is used instead. Both routes build the same router string with the patient id from
 * ChatInfo and start WebViewActivity with it as the "router" extra. Nothing happens for non-image
 * messages, null arguments or missing album permission.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.sso.utils.PhotoUploadUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;

public class OnSendMessageUploadImageReportImpl implements OnSendMessage {


    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout mChatLayout, Context context, ChatInfo mChatInfo) {
        if (notifyEvent == null)
            return;
        if (mChatLayout == null)
            return;
        if (context == null)
            return;
        // The cast requires the context to be an Activity; the method returns early when album
        // permission is missing.
        if (!CheckPermissionUtil.checkAlbumPermission((Activity) context))
            return;
        MessageInfo messageInfo = (MessageInfo) notifyEvent.getContext();
        if (messageInfo == null)
            return;
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            // A path containing "http" anywhere counts as already uploaded; any other path is read
            // as a local file.
            if (messageInfo.getDataPath().contains("http")) {
                String router = String.format("/reportInfo/save?fileId=%s&patientId=%s", Uri.encode(messageInfo.getDataPath()),mChatInfo.getPatientId());
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("router", router);
                context.startActivity(intent);
            } else {
                // The long message sequence is cast to int, which keeps only its low 32 bits.
                filesPush(new File(messageInfo.getDataPath()), context,mChatInfo,(int) messageInfo.getTIMMessage().getSeq());
            }
        }
    }


    /**
     * A missing file returns before any dialog is created, so nothing opens.
     */
    private void filesPush(File file, final Context context,  final ChatInfo mChatInfo,int seq) {
        if (!file.exists()) {
            return;
        }
        final LoadingUtil loading = new LoadingUtil(context);
        loading.show();
        // The anonymous callback captures this call's dialog, context and chat info, so
        // overlapping uploads do not share state.
        PhotoUploadUtils.pushFile(file, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                if(loading!=null)loading.dismiss();
                // The returned id is cast to String and inserted without encoding, unlike the http
                // branch.
                String router = String.format("/reportInfo/save?fileId=%s&patientId=%s", (String) o,mChatInfo.getPatientId());
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("router", router);
                context.startActivity(intent);
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure only the dialog closes; no page opens and the error is not shown.
                if(loading!=null)loading.dismiss();
            }
        });
    }
}
