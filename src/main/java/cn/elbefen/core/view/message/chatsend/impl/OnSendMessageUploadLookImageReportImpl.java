/*
 * Opens the report-save web page for an image carried as a MessageImage. For a remote media URL
 * containing "http", the last 25 characters are dropped, the rest is URL-encoded and used as the
 * fileId. For a local path, the file is uploaded, and this object acts as its own upload callback.
 * The callback reads the image, context and dialog back from fields that onSendMessage sets. A
 * second onSendMessage call before an upload finishes overwrites those fields, so the callback
 * then uses the newer image and context.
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
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.sso.utils.PhotoUploadUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;

public class OnSendMessageUploadLookImageReportImpl implements OnSendMessage, IBaseCallBack {
    /**
     * Set by onSendMessage and read by onSuccess; it supplies the patient id after an upload.
     */
    private MessageImage mMessageImage;
    /**
     * Holds the dialog of the latest upload so either callback can dismiss it.
     */
    private LoadingUtil mLoadingUtil;
    private Context context;

    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout mChatLayout, Context context, ChatInfo mChatInfo) {

        if (notifyEvent == null)
            return;
        if (context == null)
            return;
        // The cast requires an Activity context; without album permission nothing is stored or
        // opened.
        if (!CheckPermissionUtil.checkAlbumPermission((Activity) context))
            return;

        mMessageImage = (MessageImage) notifyEvent.getContext();
        if (mMessageImage == null)
            return;
        this.context = context;
        if (mMessageImage.mediaUrl.contains("http")) {
            // A 60-character URL keeps its first 35 characters. A URL shorter than 25 characters
            // makes substring throw StringIndexOutOfBoundsException. The patient id here comes
            // from ChatInfo.
            String router = String.format("/reportInfo/save?fileId=%s&patientId=%s", Uri.encode(mMessageImage.mediaUrl.substring(0,mMessageImage.mediaUrl.length()-25)),mChatInfo.getPatientId());
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("router", router);
            context.startActivity(intent);
        } else {
            filesPush(new File(mMessageImage.mediaUrl), context, mMessageImage,mMessageImage.sep);
        }
    }

    /**
     * A missing file returns before a new dialog is created, leaving mLoadingUtil as it was.
     */
    private void filesPush(File file, final Context context, final MessageImage mMessageImage,int sep) {
        if (!file.exists()) {
            return;
        }
        mLoadingUtil = new LoadingUtil(context);
        mLoadingUtil.show();
        PhotoUploadUtils.pushFile(file, this);
    }

    /**
     * The patient id comes from mMessageImage rather than ChatInfo, and the uploaded id is
     * inserted unencoded.
     */
    @Override
    public void onSuccess(Object o) {
        if (mLoadingUtil != null) {
            mLoadingUtil.dismiss();
        }
        String router = String.format("/reportInfo/save?fileId=%s&patientId=%s", (String) o,mMessageImage.patientId);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", router);
        context.startActivity(intent);
    }

    /**
     * Failure only closes the dialog; no page opens.
     */
    @Override
    public void onError(String module, int errCode, String errMsg) {
        if (mLoadingUtil != null) {
            mLoadingUtil.dismiss();
        }
    }
}
