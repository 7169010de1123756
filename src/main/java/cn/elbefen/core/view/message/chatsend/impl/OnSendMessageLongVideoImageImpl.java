/*
 * Saves a long-pressed chat video to the device gallery. The event carries a MessageImage. A
 * mediaUrl containing "http" is handed to VideoDownUtils for download. A mediaUrl that names an
 * existing local file goes to saveImageToGallery, which tells the media scanner about the file and
 * then shows a success toast on the UI thread.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.VideoDownUtils;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.MessageImage;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;

/**
 * 长按视频下载到本地相册
 */
public class OnSendMessageLongVideoImageImpl implements OnSendMessage {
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
        // This is a substring test, so any path containing "http" anywhere counts as remote.
        if (messageImage.mediaUrl.contains("http")){
            VideoDownUtils.downVideo(context, messageImage.mediaUrl);
        }
        // A URL string does not name an existing local file, so for a remote mediaUrl only the
        // download step takes effect here.
        File videoFile = new File(messageImage.mediaUrl);
        if (videoFile.exists()){
            saveImageToGallery(context, new File(messageImage.mediaUrl));
        }
    }
    /**
     * 广播通知图库扫描文件并提示保存成功
     */
    public void saveImageToGallery(Context context,
                                   File imageFile) {
        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(imageFile.getPath()))));
        ((Activity) context).runOnUiThread(new Runnable() {
            // Posted with runOnUiThread so the toast is shown on the UI thread; the cast above
            // requires the context to be an Activity.
            @Override
            public void run() {
                Toast.makeText(context, "保存本地相册成功", Toast.LENGTH_LONG).show();
            }
        });
    }
}
