/*
 * Turns a local video into a custom chat message through a chain of callbacks. saveVideoImage
 * decodes the video path into a Bitmap with Glide. saveImageToGallery writes that bitmap as a JPEG
 * cover into a "chatImage" folder on external storage, then calls sendVideo. sendVideo fetches an
 * upload signature, uploads video and cover through PushVideoUtils, and wraps the result in a
 * MessageInfo handed to the caller's listener. If any step fails, the chain stops and the listener
 * is not called.
 */
package cn.elbefen.core.view.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.sso.model.VideoUploadBeforeInfo;
import cn.elbefen.sso.utils.SsoNetUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCumtomContent;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCustomVideo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PushVideoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoSendLayout extends FrameLayout {

    public VideoSendLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public VideoSendLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public VideoSendLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }



    /**
     * Returns at once; the result arrives only through the listener. With no context, nothing is
     * loaded.
     */
    public void saveVideoImage(String VideoPath,OnSendSuccessListener mOnSendSuccessListener) {

        if (getContext() == null) return;
        // Only onResourceReady continues the chain; a failed load falls through to the target's
        // default handling, so no cover is written and nothing is sent.
        Glide.with(getContext()).asBitmap().load(VideoPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) return;
                saveImageToGallery(resource,VideoPath,mOnSendSuccessListener);
            }
        });
    }

    private void sendVideo(String mCoverImagePath,String VideoPath,OnSendSuccessListener mOnSendSuccessListener) {
        Log.d("当前的图片是",mCoverImagePath+"===="+VideoPath);
        // A missing listener stops the chain here, after the cover file is already written but
        // before any network request.
        if (mOnSendSuccessListener == null) return;
        // The signature is required for the upload; a null response or a null signature ends the
        // chain quietly.
        SsoNetUtil.getVideoSignature(ApplicationImpl.getAppContext(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                VideoUploadBeforeInfo data = (VideoUploadBeforeInfo) o;
                if (data == null) return;
                if(data.signature == null) return;

                // On success, PushVideoUtils reports two strings, convertPath and one named
                // signature, and those become the message content.
                new PushVideoUtils().pushVideo(ApplicationImpl.getAppContext(), data.signature, VideoPath, mCoverImagePath, new PushVideoUtils.OnPushVideoListener() {
                    @Override
                    public void onPushVideoSuccess(String convertPath, String signature) {

                        MessageCustomVideo mCustomVideo=new MessageCustomVideo();
                        // VideoPath receives the value passed as the callback's signature
                        // argument, not the local VideoPath. status is fixed at 2.
                        mCustomVideo.VideoPath=signature;
                        mCustomVideo.convertPath=convertPath;
                        mCustomVideo.status = 2;


                        MessageCumtomContent mCustomMessage=new MessageCumtomContent();
                        mCustomMessage.content = mCustomVideo;



                        MessageInfo mMessageInfo = new MessageInfo();

                        TIMMessage mTIMMessage = new TIMMessage();
                        TIMCustomElem mTIMCustomElem = new TIMCustomElem();
                        // The payload is the Gson JSON of the wrapper, encoded with
                        // String.getBytes() and therefore in the platform default charset. The
                        // same JSON string is stored again as the message extra below.
                        mTIMCustomElem.setData(new Gson().toJson(mCustomMessage).getBytes());
                        mTIMMessage.addElement(mTIMCustomElem);

                        mMessageInfo.setSelf( true);
                        mMessageInfo.setTIMMessage(mTIMMessage);
                        mMessageInfo.setMsgTime(System.currentTimeMillis());
                        mMessageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                        mMessageInfo.setSelf(true);
                        // The sender is whichever user the IM SDK reports as logged in at the
                        // moment of upload success.
                        mMessageInfo.setFromUser(TIMManager.getInstance().getLoginUser());


                        mMessageInfo.setExtra(new Gson().toJson(mCustomMessage));
                        // The message is only built and handed to the listener here; this method
                        // does not send it through the IM SDK.
                        mOnSendSuccessListener.onSendSuccess(mMessageInfo);

                    }

                    // An upload failure ends the chain without notifying the listener.
                    @Override
                    public void onPushVideoFail() {

                    }
                });

            }

            @Override
            public void onError(String errorCode, int code, String errorMsg) {

            }
        });
    }

    /**
     * Returns -1 when opening or writing the file throws, otherwise 2. Example: a
     * FileNotFoundException returns -1, and finally runs with written still false, so nothing is
     * sent. A failing close() still returns 2, but without sending.
     */
    public int saveImageToGallery(Bitmap bmp, String VideoPath,OnSendSuccessListener mOnSendSuccessListener) {


        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 生成文件夹
        File appDir = new File(storageRoot, "chatImage");
        // The result of mkdirs() is ignored; if the folder can't be made, opening the stream below
        // throws FileNotFoundException and the method returns -1.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The pattern gives fourteen digits to the second, plus ".jpg". Two covers saved within
        // the same second get the same name, and the later write replaces the earlier file.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        fileName = fileName + ".jpg";
        File coverFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        // Set only after both compress and flush succeed, so finally starts the upload only with a
        // complete cover file.
        boolean written = false;
        try {
            fos = new FileOutputStream(coverFile);
            // JPEG quality is 10 on the 0–100 scale. The file is written here.
            bmp.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            fos.flush();
            written = true;
            // The scan request comes after flush, so the media scanner sees the finished file.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(coverFile.getPath()))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                // This runs from finally, but only once the file was written. It is also skipped
                // when close() throws.
                if (written) {
                    sendVideo(coverFile.getPath(),VideoPath,mOnSendSuccessListener);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return 2;
    }


    /**
     * Receives the built message once per successful upload callback.
     */
    public interface OnSendSuccessListener{
        void onSendSuccess(MessageInfo mMessageInfo);
    }


    /**
     * Called by every constructor; it has no effect.
     */
    private void initWidget(Context context) {

    }
}
