/*
 * Shows a video message as a rounded cover image with a play button and a duration label. For a
 * message still in VIDEO_SENDING, it also starts the upload. layoutVariableViews parses the extra
 * into MessageCumtomContent, sets the avatars by sender and passes the content to performVideo,
 * which sizes the image, loads the cover and sets the progress and status icons from the status.
 * For a sending video seen for the first time, saveImageToGallery writes a JPEG thumbnail and then
 * calls uploadVideo. uploadVideo gets a signature through SsoNetUtil and pushes both files through
 * PushVideoUtils, and each outcome rewrites msg and hands it to onItemClickListener. Tapping a
 * completed video calls play, which launches AdvancedPlayActivity.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.model.VideoUploadBeforeInfo;
import cn.elbefen.sso.utils.SsoNetUtil;

import com.baidu.cloud.videoplayer.demo.AdvancedPlayActivity;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCumtomContent;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCustomVideo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;
import com.tencent.qcloud.tim.uikit.utils.PushVideoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MessageCustomVideoSend extends MessageCustomHolder {

    private ImageView contentImage;
    private ImageView videoPlayBtn;
    private TextView videoDurationText;
    private static final int DEFAULT_MAX_SIZE = 360;
    /**
     * Corner radius passed to GlideEngine.loadCornerImage for the cover.
     */
    private static final int DEFAULT_RADIUS = 5;
    /**
     * Static, so it is shared by every holder instance and keyed by local video path. Entries are
     * removed on push success, on push failure and on a signature error.
     */
    private static final Set<String> UPLOADING_PATHS = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Holds the content from this holder's most recent bind. The click listener checks it, and
     * play reads mediaUrl, coverUrl and videoLeng from it rather than from the video the listener
     * captured.
     */
    private MessageCumtomContent mMessageCumtomContent;

    public MessageCustomVideoSend(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void initVariableViews() {
        contentImage = rootView.findViewById(R.id.content_image_iv);
        videoPlayBtn = rootView.findViewById(R.id.video_play_btn);
        videoDurationText = rootView.findViewById(R.id.video_duration_tv);

    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        super.layoutViewsEX(msg, position);
        msgContentFrame.setBackground(null);
        Log.d("当前地址是2", msg + "=====" + position);
        try {
            mMessageCumtomContent = new MessageCumtomContent();
            mMessageCumtomContent = GsonUtil.GsonToBean(msg.getExtra().toString(), MessageCumtomContent.class);
            // A null parse result or null content returns before any avatar, image or listener
            // below is touched.
            if (mMessageCumtomContent == null) {
                return;
            }
            if (mMessageCumtomContent.content == null) {
                return;
            }
            // Own messages show the right avatar and hide the username; other messages show the
            // left avatar and the name.
            if (msg.isSelf()) {
                leftUserIcon.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.VISIBLE);
                usernameText.setVisibility(View.GONE);
            } else {
                leftUserIcon.setVisibility(View.VISIBLE);
                rightUserIcon.setVisibility(View.GONE);
                usernameText.setVisibility(View.VISIBLE);
            }
            performVideo(mMessageCumtomContent.content, msg);
        } catch (Exception e) {
            Log.d("当前地址是1", e.toString() + "=====");
        }
    }

    /**
     * Sizes the thumbnail to 30% of the screen, with axes chosen by video orientation. On a
     * 1080x1920 screen a landscape video gets 576 wide by 324 tall, and a portrait one gets 324 by
     * 576. Equal or unknown width and height are sized as portrait.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams params, MessageCustomVideo mMessageCustomVideo) {
        WindowManager windowManager = (WindowManager) ApplicationImpl.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int wight = outMetrics.widthPixels;
        int hight = outMetrics.heightPixels;
        if (mMessageCustomVideo.width > mMessageCustomVideo.height) {

            params.width = (int) (hight * 0.3);
            params.height = (int) (wight * 0.3);
        } else {
            params.height = (int) (hight * 0.3);
            params.width = (int) (wight * 0.3);
        }
        return params;
    }

    private void resetParentLayout() {
        ViewParent parent = contentImage.getParent();
        // Assumes the image view's grandparent is a FrameLayout; any other layout throws
        // ClassCastException here, which reaches the catch in layoutVariableViews. setPadding
        // takes raw pixels.
        FrameLayout grandparent = (FrameLayout) parent.getParent();
        grandparent.setPadding(17, 0, 13, 0);
    }

    private void performVideo(MessageCustomVideo mMessageCustomVideo, final MessageInfo msg) {
        // The view's own params object is changed and then set again, which makes the view lay out
        // with the new size.
        contentImage.setLayoutParams(getImageParams(contentImage.getLayoutParams(), mMessageCustomVideo));
        resetParentLayout();
        videoPlayBtn.setVisibility(View.VISIBLE);
        videoDurationText.setVisibility(View.VISIBLE);
        // Loads the cover from convertPath. For VIDEO_SENDING, the code below also sets a frame
        // taken from the local video file.
        GlideEngine.loadCornerImage(contentImage, mMessageCustomVideo.convertPath, null, DEFAULT_RADIUS);

        // This branch runs on every bind while status is VIDEO_SENDING. Only the first run for a
        // video path writes a thumbnail and starts an upload through saveImageToGallery.
        if (mMessageCustomVideo.status == MessageCustomVideo.VIDEO_SENDING) {
            statusImage.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
            // With no app context, this returns before the thumbnail, the upload and the click
            // listener are set up.
            if (ApplicationImpl.getAppContext() == null) {
                return;
            }
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(mMessageCustomVideo.VideoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            contentImage.setImageBitmap(thumbnail);
            if (UPLOADING_PATHS.add(mMessageCustomVideo.VideoPath)) {
                saveImageToGallery(thumbnail, mMessageCustomVideo,msg);
            }
        }
        // A status other than the three handled values leaves statusImage and sendingProgress as
        // the previous bind left them.
        if (mMessageCustomVideo.status == MessageCustomVideo.VIDEO_SEND_COMPLETTE) {
            statusImage.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);
        }
        if (mMessageCustomVideo.status == MessageCustomVideo.VIDEO_SEND_FAIL) {
            statusImage.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind. It captures this bind's video, so a status change
        // only affects taps after the holder is bound again.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while VIDEO_SENDING or after VIDEO_SEND_FAIL; only
                // VIDEO_SEND_COMPLETTE plays.
                if (mMessageCustomVideo.status == MessageCustomVideo.VIDEO_SENDING) {
                    return;
                }
                if (mMessageCustomVideo.status == MessageCustomVideo.VIDEO_SEND_FAIL) {
                    return;
                }
                if (mMessageCumtomContent==null){
                    return;
                }
                if (mMessageCumtomContent.content==null){
                    return;
                }
                if (mMessageCustomVideo.status == MessageCustomVideo.VIDEO_SEND_COMPLETTE) {
                    Log.d("需要播放的视频是", msg+"====");
                    // Orientation 0 is passed for landscape and 1 for portrait. Equal width and
                    // height are played as portrait.
                    if (mMessageCustomVideo.width > mMessageCustomVideo.height) {
                        play(mMessageCustomVideo.VideoPath, 0, msg);
                    } else {
                        play(mMessageCustomVideo.VideoPath, 1, msg);
                    }
                }
            }
        });
    }

    /**
     * Builds the MessageImage from the logged-in user, the current chat info and the message, and
     * hides both status icons, all before the URI checks. A null or empty itemUri therefore still
     * hides the icons but launches nothing.
     */
    private void play(String itemUri, int orientation, MessageInfo msg) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        ChatInfo mChatInfoHold = onItemClickListener.getChatInfo();
        MessageImage mMessageImage = new MessageImage();
        // The long sequence is narrowed to int, so a value above 2147483647 wraps.
        mMessageImage.sep = (int) msg.getTIMMessage().getSeq();
        mMessageImage.mediaType = 1;
        mMessageImage.mediaUrl = mMessageCumtomContent.content.VideoPath;
        mMessageImage.coverUrl = mMessageCumtomContent.content.convertPath;
        mMessageImage.tenantId = userInfo.tenantId;
        mMessageImage.doctorId = userInfo.doctorId;
        mMessageImage.groupId = mChatInfoHold.getId();
        mMessageImage.patientId = mChatInfoHold.getPatientId();
        mMessageImage.creatorId = userInfo.doctorId;
        mMessageImage.teamId = mChatInfoHold.getTeamId();
        mMessageImage.videoLeng = mMessageCumtomContent.content.videoLeng;
        statusImage.setVisibility(View.GONE);
        sendingProgress.setVisibility(View.GONE);
        if (itemUri == null) {
            return;
        }
        if (itemUri.equals("")) {
            return;
        }

        if (itemUri.length() == 0) {
            return;
        }

        // Launched with TUIKit's app context rather than the holder's view context.
        new AdvancedPlayActivity.Builder(TUIKit.getAppContext())
                .launch(itemUri, orientation, mMessageImage);
    }
    /**
     * 把截取到的视频缩略图保存到本地，然后上传视频
     * @param bitmap
     * @param customVideo
     * @return
     */

    public int saveImageToGallery(Bitmap bitmap, final MessageCustomVideo   customVideo, final MessageInfo  msg) {
        // The thumbnail goes into chatImage under the external storage root and is named after the
        // video with its extension replaced. For example, /a/clip.mp4 becomes chatImage/clip.jpg.
        // A file name with no dot is used whole.
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(absolutePath,"chatImage");
        // The result of mkdirs is not checked. If the folder cannot be made, the FileOutputStream
        // below throws FileNotFoundException, which is printed.
        if (!file.exists()){
            file.mkdirs();
        }
        String[] split = customVideo.VideoPath.split("/");
        // Takes the last path segment as the file name. For example, /sdcard/v/clip.mp4 gives
        // clip.mp4.
        String imageName = split[split.length-1];
        String baseName = imageName.lastIndexOf(".") < 0 ? imageName : imageName.substring(0, imageName.lastIndexOf("."));
        imageName = baseName + ".jpg";
        file = new File(file,imageName);
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(file);
            // The JPEG (quality 50) is fully written by compress; the shown bitmap is not changed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            // Set only after compress and flush complete without an IOException.
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                // Runs in finally, so the upload is tried whether or not the JPEG was written.
                // uploadVideo checks only that the video file exists. An IOException from close
                // skips this call, because close comes first in the same try.
                uploadVideo(customVideo,file.getPath(),msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns 2 when the thumbnail was saved and -1 otherwise; performVideo does not use the
        // value.
        return saved ? 2 : -1;
    }

    /**
     * Uploads only when the local video file exists. A signature error marks the message as
     * failed with status VIDEO_SEND_FAIL and redraws it here; nothing is sent.
     */
    public void uploadVideo(final MessageCustomVideo mMessageCustomVideo, final String convertPath,  final MessageInfo msg) {
        if (mMessageCustomVideo.VideoPath == null) {
            return;
        }
        if (convertPath==null){
            return;
        }
        // A null VideoPath or convertPath, or a missing video file, returns before any network
        // call and before any change to msg.
        File   file =new File(mMessageCustomVideo.VideoPath);
        if (!file.exists()){
            return;
        }
        Log.d("当前的视频和图片", convertPath+ "====" + mMessageCustomVideo.VideoPath);
        // The signature request is asynchronous; the push starts only from onSuccess.
        SsoNetUtil.getVideoSignature(ApplicationImpl.getAppContext(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object ob) {
                VideoUploadBeforeInfo videoUploadBeforeInfo = (VideoUploadBeforeInfo) ob;
                // A null result or a null signature returns without changing msg.
                if (videoUploadBeforeInfo==null){
                    return;
                }
                if (videoUploadBeforeInfo.signature==null){
                    return;
                }
                new PushVideoUtils().pushVideo(ApplicationImpl.getAppContext(), videoUploadBeforeInfo.signature, mMessageCustomVideo.VideoPath, convertPath, new PushVideoUtils.OnPushVideoListener() {
                    @Override
                    public void onPushVideoSuccess(String convertPath, String VideoPath) {
                        // On success the extra and the TIM message are rebuilt with the paths
                        // returned by the push and status VIDEO_SEND_COMPLETTE, then passed to
                        // onMessagePerson.
                        MessageCustomVideo   uploadedVideo =new MessageCustomVideo();
                        uploadedVideo.videoLeng= mMessageCustomVideo.videoLeng;
                        uploadedVideo.VideoPath=VideoPath;
                        uploadedVideo.convertPath=convertPath;
                        uploadedVideo.width= mMessageCustomVideo.width;
                        uploadedVideo.height= mMessageCustomVideo.height;
                        uploadedVideo.status=MessageCustomVideo.VIDEO_SEND_COMPLETTE;
                        MessageCumtomContent content=new MessageCumtomContent();
                        content.content=uploadedVideo;
                        // The extra and the new TIM custom element carry the same JSON.
                        msg.setExtra(new Gson().toJson(content));
                        TIMMessage timMessage=new TIMMessage();
                        TIMCustomElem timCustomElem =new TIMCustomElem ();
                        timCustomElem .setData(new Gson().toJson(content).getBytes());
                        timMessage.addElement(timCustomElem );
                        // The path is removed before onMessagePerson is called, so a later bind
                        // that still sees VIDEO_SENDING for this path would start a new upload.
                        UPLOADING_PATHS.remove(mMessageCustomVideo.VideoPath);
                        // Only the success path resets the MessageInfo status. On failure only the
                        // extra and the TIM element record it.
                        msg.setStatus(MessageInfo.MSG_STATUS_NORMAL);
                        msg.setTIMMessage(timMessage);
                        if (onItemClickListener==null){
                            return;
                        }
                        onItemClickListener.onMessagePerson(msg);
                    }

                    @Override
                    public void onPushVideoFail() {
                        // The failure record keeps the local paths and status VIDEO_SEND_FAIL.
                        // Width, height and videoLeng are copied into it as well.
                        UPLOADING_PATHS.remove(mMessageCustomVideo.VideoPath);
                        MessageCustomVideo   failedVideo =new MessageCustomVideo();
                        failedVideo.VideoPath= mMessageCustomVideo.VideoPath;
                        failedVideo.convertPath=convertPath;
                        failedVideo.width= mMessageCustomVideo.width;
                        failedVideo.height= mMessageCustomVideo.height;
                        failedVideo.videoLeng= mMessageCustomVideo.videoLeng;
                        failedVideo.status=MessageCustomVideo.VIDEO_SEND_FAIL;
                        MessageCumtomContent content=new MessageCumtomContent();
                        content.content=failedVideo;
                        msg.setExtra(new Gson().toJson(content));
                        TIMMessage timMessage=new TIMMessage();
                        TIMCustomElem timCustomElem =new TIMCustomElem ();
                        timCustomElem .setData(new Gson().toJson(content).getBytes());
                        timMessage.addElement(timCustomElem );
                        msg.setTIMMessage(timMessage);
                        if (onItemClickListener==null){
                            return;
                        }
                        onItemClickListener.onMessagePerson(msg);
                    }
                });
            }

            @Override
            public void onError(String module, int code, String message) {
                // Unlike a push failure, the TIM message is left as it was. Only the extra is
                // rewritten, and the message goes to onMessageUpdateLocal instead of
                // onMessagePerson.
                UPLOADING_PATHS.remove(mMessageCustomVideo.VideoPath);
                MessageCustomVideo   failedVideo =new MessageCustomVideo();
                failedVideo.VideoPath= mMessageCustomVideo.VideoPath;
                failedVideo.convertPath=convertPath;
                failedVideo.width= mMessageCustomVideo.width;
                failedVideo.height= mMessageCustomVideo.height;
                failedVideo.videoLeng= mMessageCustomVideo.videoLeng;
                failedVideo.status=MessageCustomVideo.VIDEO_SEND_FAIL;
                MessageCumtomContent content=new MessageCumtomContent();
                content.content=failedVideo;
                msg.setExtra(new Gson().toJson(content));
                if (onItemClickListener==null){
                    return;
                }
                onItemClickListener.onMessageUpdateLocal(msg);
            }
        });
    }

}
