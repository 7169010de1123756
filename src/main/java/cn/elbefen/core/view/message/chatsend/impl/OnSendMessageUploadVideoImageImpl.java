/*
 * Saves chat images and custom video messages through PhotoUploadUtils.uploadPhoto, using the team
 * id, chat id and patient id from ChatInfo. An image message with an "http" path is saved
 * directly; a local one is uploaded first and the returned URL is saved. A message whose extra
 * text contains "CUSTOM_VIDEO" is parsed with Gson, and a thumbnail of its VideoPath is uploaded
 * as the cover before the video path and length are saved. Fields carry the context, chat info,
 * parsed content, sequence and isVideo flag from onSendMessage to the onSuccess callback.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.sso.utils.PhotoUploadUtils;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCumtomContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.io.File;

public class OnSendMessageUploadVideoImageImpl implements OnSendMessage, IBaseCallBack {

    private LoadingUtil mLoading;
    /**
     * Tells onSuccess whether the uploaded URL is a video cover or the image itself.
     */
    private boolean isVideo = false;
    private Context context;
    /**
     * Filled only in the custom-video branch; onSuccess reads its length and VideoPath when
     * isVideo is true.
     */
    private MessageCumtomContent mMessageCumtomContent;
    private ChatInfo mChatInfo;
    /**
     * Holds the message sequence, narrowed to int, for the save request.
     */
    private int seq;

    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout mChatLayout, Context context, ChatInfo mChatInfo) {
        if (notifyEvent == null)
            return;
        if (mChatLayout == null)
            return;
        if (context == null)
            return;
        this.context = context;
        this.mChatInfo = mChatInfo;
        MessageInfo messageInfo = (MessageInfo) notifyEvent.getContext();
        if (messageInfo == null)
            return;
        // The cast requires an Activity context; context and chat info are already stored when
        // this check fails.
        if (!CheckPermissionUtil.checkAlbumPermission((Activity) context))
            return;
        // The image check and the custom-video check are separate ifs, so each is tested on every
        // message.
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            isVideo = false;
            if (messageInfo.getDataPath().contains("http")) {
                // Remote images are saved at once with length 0 and a null cover, skipping upload
                // and dialog.
                saveVideo(context, 0, null, messageInfo.getDataPath(), mChatInfo, seq);
            } else {
                filesPush(new File(messageInfo.getDataPath()), context);
            }
        }

        //自定义视频消息：上传封面后保存视频
        if (messageInfo.getExtra().toString().contains("CUSTOM_VIDEO")) {
            isVideo = true;
            mMessageCumtomContent = new MessageCumtomContent();
            // The extra's string form is parsed as JSON. The parsed object, its content and
            // VideoPath must each be non-null, or the method returns with isVideo already true.
            mMessageCumtomContent = GsonUtil.GsonToBean(messageInfo.getExtra().toString(), MessageCumtomContent.class);
            if (mMessageCumtomContent == null)
                return;
            if (mMessageCumtomContent.content == null)
                return;
            if (mMessageCumtomContent.content.VideoPath == null)
                return;
            // The long sequence is cast to int, keeping its low 32 bits.
            seq = (int) messageInfo.getTIMMessage().getSeq();
            Bitmap mBitmap = CommonUtil.getVideoThumbnail(mMessageCumtomContent.content.VideoPath);
            if (mBitmap == null)
                return;
            if (mBitmap == null)
                return;
            // The thumbnail's own pixel size is used when writing it to a file, and that file is
            // uploaded as the cover.
            filesPush(CommonUtil.saveImageToGallery(mBitmap,  mBitmap.getWidth(), mBitmap.getHeight(), mMessageCumtomContent.content.VideoPath), context);
        }
    }

    /**
     * The team id, chat id and patient id come from ChatInfo, with the chat id in the slot where
     * the other save passes a group id. The toasts use the context passed in, which the anonymous
     * callback captures.
     */
    private void saveVideo(Context context, int videoLen, String coverUrl, String videoUrl, ChatInfo mChatInfo, final int seq) {
        PhotoUploadUtils.uploadPhoto(mChatInfo.getTeamId(), videoLen, coverUrl, videoUrl, mChatInfo.getId(), mChatInfo.getPatientId(),seq, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A missing file returns without a dialog or upload; otherwise this object receives the upload
     * result.
     */
    private void filesPush(File file, final Context context) {
        if (!file.exists()) {
            return;
        }
        mLoading = new LoadingUtil(context);
        mLoading.show();
        PhotoUploadUtils.pushFile(file, this);
    }

    /**
     * Video: the uploaded URL is the cover, saved with the stored VideoPath and videoLeng. Image:
     * the uploaded URL is the video, with a null cover and length 0.
     */
    @Override
    public void onSuccess(Object o) {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        String url = (String) o;
        if (isVideo == true) {
            saveVideo(context, mMessageCumtomContent.content.videoLeng, url, mMessageCumtomContent.content.VideoPath, mChatInfo, seq);
        } else {
            saveVideo(context, 0, null, url, mChatInfo, seq);
        }
    }

    /**
     * Failure only closes the dialog; no save is attempted.
     */
    @Override
    public void onError(String module, int errCode, String errMsg) {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }
}
