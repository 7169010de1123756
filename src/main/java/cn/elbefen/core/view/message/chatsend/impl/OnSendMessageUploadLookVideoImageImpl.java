/*
 * Saves an image or video, described by a MessageImage, through PhotoUploadUtils.uploadPhoto,
 * using the team, group and patient ids the MessageImage carries. Without a coverUrl the item is
 * an image: a remote URL is saved directly, while a local file is uploaded first and the returned
 * URL is saved. With a coverUrl it is a video: a thumbnail of the media path is written to a file
 * and uploaded, and the returned URL is saved as the cover beside the original mediaUrl. The
 * isVideo flag and the stored MessageImage and context link onSendMessage to the upload callback.
 * A toast reports the save result.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.sso.utils.PhotoUploadUtils;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;

public class OnSendMessageUploadLookVideoImageImpl implements OnSendMessage, IBaseCallBack {


    private MessageImage mMessageImage;
    private LoadingUtil mLoading;
    private Context context;
    /**
     * Set on each onSendMessage call and read in onSuccess to decide whether the uploaded URL is
     * the cover or the media itself.
     */
    private boolean isVideo = false;
    private ChatInfo mChatInfo;

    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout mChatLayout, Context context, ChatInfo mChatInfo) {
        if (notifyEvent == null)
            return;
        if (context == null)
            return;
        mMessageImage = (MessageImage) notifyEvent.getContext();
        if (mMessageImage == null)
            return;
        // The cast requires an Activity context; this check runs only after the MessageImage is
        // read.
        if (!CheckPermissionUtil.checkAlbumPermission((Activity) context))
            return;
        this.context = context;
        this.mChatInfo = mChatInfo;
        // Neither block changes coverUrl, so exactly one of the two checks runs for a given
        // message.
        if (mMessageImage.coverUrl == null) {
            isVideo = false;
            if (mMessageImage.mediaUrl == null)
                return;
            if (mMessageImage.mediaUrl.contains("http")) {
                // Remote images are saved straight away, with a null cover and no loading dialog.
                saveVideo(context,mMessageImage.videoLeng, null, mMessageImage.mediaUrl, mMessageImage,mMessageImage.sep);
            } else {
                filesPush(new File(mMessageImage.mediaUrl), context);
            }
        }

        if (mMessageImage.coverUrl != null) {
            isVideo = true;
            // When no thumbnail can be made from mediaUrl, nothing is uploaded or saved.
            Bitmap mBitmap = CommonUtil.getVideoThumbnail(mMessageImage.mediaUrl);
            if (mBitmap == null)
                return;

            // The thumbnail is written at the width and height stored in the MessageImage, and the
            // resulting file is uploaded as the cover.
            filesPush(CommonUtil.saveImageToGallery(mBitmap, mMessageImage.width, mMessageImage.height, mMessageImage.mediaUrl), context);
        }
    }

    /**
     * The team, group and patient ids come from the MessageImage, and sep is passed as the
     * sequence.
     */
    private void saveVideo(final Context context, int videoLen, String coverUrl, String videoUrl, final MessageImage mMessageImage,int sep) {
        PhotoUploadUtils.uploadPhoto(mMessageImage.teamId, videoLen, coverUrl, videoUrl, mMessageImage.groupId, mMessageImage.patientId,sep,new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The application context is used, so the toast does not depend on the activity
                // that started the save.
                Toast.makeText(ApplicationImpl.getAppContext(), "保存成功", Toast.LENGTH_LONG).show();
            }

            // A failed save shows a toast.
            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(ApplicationImpl.getAppContext(), "保存失败", Toast.LENGTH_LONG).show();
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
     * Video: cover is the uploaded URL and video is mMessageImage.mediaUrl. Image: cover is null
     * and video is the uploaded URL. Both send the MessageImage's length and sep.
     */
    @Override
    public void onSuccess(Object o) {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        String url = (String) o;
        if (isVideo == true) {
            saveVideo(context, mMessageImage.videoLeng, url, mMessageImage.mediaUrl, mMessageImage,mMessageImage.sep);
        } else {
            saveVideo(context, mMessageImage.videoLeng, null, url, mMessageImage,mMessageImage.sep);
        }
    }

    /**
     * Failure only closes the dialog; no save follows and no toast shows.
     */
    @Override
    public void onError(String module, int errCode, String errMsg) {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }
}
