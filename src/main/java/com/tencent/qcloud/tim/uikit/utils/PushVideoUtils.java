/*
 * Compresses a local video with TXVideoEditer into a chatImage folder under external storage.
 * pushVideo then uploads the compressed file with a cover image through TXUGCPublish and reports
 * the returned cover and video URLs. zipVideo stops after compression and reports the local file
 * path. Both methods return at once, and results arrive later through OnPushVideoListener from the
 * SDK callbacks. A null context or listener makes either method return without any callback.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.rtmp.TXLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.util.UUID;

/**
 * Holds no state. Each call builds its own editor and, for uploads, its own publisher, so calls do
 * not share resources.
 */
public class PushVideoUtils {
    public static String TAG = "PushVideoUtils";
    public PushVideoUtils() {

    }
    public void pushVideo(Context context,String signature, String videoPath,String mCoverImagePath,OnPushVideoListener mOnPushVideoListener) {
        if (context==null){
            return;
        }
        if (mOnPushVideoListener==null){
            return;
        }
        String storagePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        File file = new File(storagePath, "chatImage");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The output prefixes the source's last path segment with a unique id, so it never equals
        // the source or another job's output file.
        String[] split = videoPath.split("/");
        // Example: "/sdcard/DCIM/a.mp4" yields "a.mp4", and the output becomes
        // chatImage/<uuid>_a.mp4. A path with no slash is used whole.
        String flie = split[split.length - 1];
        File zipFile = new File(file,  UUID.randomUUID() + "_" + flie);
        TXVideoEditer mEditor  = new TXVideoEditer(context);
        Log.d("压缩开始的时候","压缩开始的时候"+zipFile.getPath()+"===="+mCoverImagePath);
        mEditor.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
            }
            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                Log.d("压缩完成的时候",result.descMsg+"==="+result.retCode);
                // Releasing before the result check frees the editor on both the failure and the
                // success path.
                mEditor.release();
                if (result.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
                    mOnPushVideoListener.onPushVideoFail();
                    return;
                }
                // The publisher is created only after compression succeeds, so it always uploads
                // the compressed file.
                TXUGCPublish mVideoPublish = new TXUGCPublish(context);
                mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                        TXLog.d(PushVideoUtils.TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes
                        // gives 51200 / 2048 = 25.
                        long progressPercent = uploadBytes * 100 / totalBytes;
                    }
                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        TXLog.d(PushVideoUtils.TAG, "onPublishComplete [" + result.retCode + "/" + (result.retCode == 0 ? result.coverURL +"+===" + result.videoId : result.descMsg) + result + "]");
                        // On retCode 0, the listener receives coverURL first and videoURL second,
                        // matching the interface's parameter order.
                        if (result.retCode == 0) {
                            mOnPushVideoListener.onPushVideoSuccess(result.coverURL,result.videoURL);
                        } else {//上传失败
                            String error = result.descMsg;
                            // Network failures are recognised by the exception class name inside
                            // descMsg. They get their own toast and skip the generic failure log,
                            // but both branches end in onPushVideoFail.
                            if (error.contains("java.net.UnknownHostException")||error.contains("java.net.ConnectException")) {
                                Toast.makeText(context, "网络连接断开，视频上传失败"+result.descMsg, Toast.LENGTH_SHORT).show();
                                mOnPushVideoListener.onPushVideoFail();
                                return;
                            }
                            Log.d("发布失败",""+result.descMsg+"==="+result.retCode);
                            Toast.makeText(context, "发布失败，errCode = " + result.retCode + ", msg = " + result.descMsg, Toast.LENGTH_SHORT).show();
                            mOnPushVideoListener.onPushVideoFail();
                        }
                    }
                });
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = signature;
                // The upload reads the compressed output, not videoPath. The cover path is passed
                // through unchanged.
                param.videoPath = zipFile.getPath();
                param.coverPath = mCoverImagePath;
                // A nonzero code means the upload did not start. A toast is shown and the
                // listener is told the upload failed.
                int publishCode = mVideoPublish.publishVideo(param);
                if (publishCode != 0) {
                    Toast.makeText(context, "视频上传失败", Toast.LENGTH_SHORT).show();
                    mOnPushVideoListener.onPushVideoFail();
                }

            }
        });
        mEditor.setVideoPath(videoPath);
        // Both methods use the same fixed bitrate, so pushed and zipped outputs are encoded alike.
        mEditor.setVideoBitrate(1600);
        // Compression starts only after the listener is attached, so the completion callback
        // cannot fire before it is registered.
        mEditor.generateVideo(0, zipFile.getPath());
    }
    /**
     * For pushVideo, the success arguments are remote URLs. For zipVideo, both are the same local
     * path. Failure carries no details, and any message is shown only in toasts.
     */
    public interface OnPushVideoListener{
        void onPushVideoSuccess(String coverURL, String videoURL);
        void onPushVideoFail();
    }
    /**
     * 压缩视频
     */
    public void zipVideo(Context context, String videoPath,OnPushVideoListener mOnPushVideoListener) {
        if (context==null){
            return;
        }
        if (mOnPushVideoListener==null){
            return;
        }
        // The output goes to chatImage under the source's file name with a unique id in front, as
        // in pushVideo. Nothing is uploaded.
        String storagePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        File file = new File(storagePath, "chatImage");
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] split = videoPath.split("/");
        String flie = split[split.length - 1];
        File zipFile = new File(file,  UUID.randomUUID() + "_" + flie);
        TXVideoEditer mEditor  = new TXVideoEditer(context);
        Log.d("压缩开始的时候","压缩开始的时候"+zipFile.getPath());
        mEditor.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
            }
            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                Log.d("压缩完成的时候",result.descMsg+"==="+result.retCode);
                mEditor.release();
                if (result.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
                    mOnPushVideoListener.onPushVideoFail();
                    return;
                }
                // Both arguments carry the local compressed path, since nothing was uploaded. A
                // failed compression calls onPushVideoFail instead.
                mOnPushVideoListener.onPushVideoSuccess(zipFile.getPath(),zipFile.getPath());
            }
        });
        // Same order as in pushVideo: source and bitrate are set before generateVideo starts the
        // job.
        mEditor.setVideoPath(videoPath);
        mEditor.setVideoBitrate(1600);
        mEditor.generateVideo(0, zipFile.getPath());
    }
}
