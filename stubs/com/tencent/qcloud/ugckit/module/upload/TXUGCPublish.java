// Stand-in for the UGCKit module (com.tencent.qcloud.ugckit.module.upload.TXUGCPublish): VOD upload.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Without the cloud, "uploading" copies the video and its cover into the app's files
 * (ugc_vod/<videoId>/) on a worker thread; progress and the result (file:// URLs) are reported
 * on the main thread.
 */
public class TXUGCPublish {
    public static final int ERR_UGC_INVALID_PARAM = 1013;
    public static final int ERR_UGC_INVALID_SIGNATURE = 1014;
    public static final int ERR_UGC_INVALID_VIDOPATH = 1015;
    public static final int ERR_UGC_FILE_NOT_EXIST = 1017;
    public static final int ERR_UGC_PUBLISHING = 1018;
    public static final int ERR_UPLOAD_VIDEO_FAILED = 1005;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean publishing;

    public TXUGCPublish(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when the upload started, else the error code (nothing is reported then). */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (publishing) {
            return ERR_UGC_PUBLISHING;
        }
        if (param == null) {
            return ERR_UGC_INVALID_PARAM;
        }
        if (param.signature == null || param.signature.isEmpty()) {
            return ERR_UGC_INVALID_SIGNATURE;
        }
        if (param.videoPath == null || param.videoPath.isEmpty()) {
            return ERR_UGC_INVALID_VIDOPATH;
        }
        final File video = new File(param.videoPath);
        if (!video.isFile()) {
            return ERR_UGC_FILE_NOT_EXIST;
        }
        final File cover = param.coverPath == null || param.coverPath.isEmpty() ? null : new File(param.coverPath);
        publishing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                try {
                    String videoId = UUID.randomUUID().toString().replace("-", "");
                    File dir = new File(new File(context.getFilesDir(), "ugc_vod"), videoId);
                    if (!dir.mkdirs()) {
                        throw new java.io.IOException("cannot create " + dir);
                    }
                    long total = video.length() + (cover != null && cover.isFile() ? cover.length() : 0);
                    File videoOut = new File(dir, video.getName());
                    long done = copy(video, videoOut, 0, total);
                    result.coverURL = "";
                    if (cover != null && cover.isFile()) {
                        File coverOut = new File(dir, cover.getName());
                        copy(cover, coverOut, done, total);
                        result.coverURL = Uri.fromFile(coverOut).toString();
                    }
                    result.retCode = 0;
                    result.descMsg = "";
                    result.videoId = videoId;
                    result.videoURL = Uri.fromFile(videoOut).toString();
                } catch (Exception e) {
                    result.retCode = ERR_UPLOAD_VIDEO_FAILED;
                    result.descMsg = String.valueOf(e);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        publishing = false;
                        if (listener != null) {
                            listener.onPublishComplete(result);
                        }
                    }
                });
            }
        }).start();
        return 0;
    }

    private long copy(File from, File to, long done, final long total) throws java.io.IOException {
        try (InputStream is = new FileInputStream(from); OutputStream os = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
                done += n;
                final long uploaded = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPublishProgress(uploaded, total);
                        }
                    }
                });
            }
        }
        return done;
    }
}
