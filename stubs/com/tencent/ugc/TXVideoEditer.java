// Stand-in for the Tencent UGC SDK (com.tencent.ugc.TXVideoEditer): the video editor.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * There is no codec here: generating writes the source video unchanged to the output path
 * (on a worker thread) and reports progress and the result on the main thread.
 */
public class TXVideoEditer {

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener listener;
    private String videoPath;
    private int bitrate;

    public TXVideoEditer(Context context) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when the file exists, else -1. */
    public int setVideoPath(String path) {
        videoPath = path;
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    /**
     * The bitrate is only stored in this stub, whereas the Tencent editor encodes the output at
     * it.
     */
    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * videoCompressed, which sets the output resolution in the Tencent editor, is ignored here:
     * the source bytes are copied as they are, and when source and output are the same file
     * nothing is written, yet success is still reported.
     */
    public void generateVideo(int videoCompressed, final String outPath) {
        final String src = videoPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    File in = new File(src);
                    long total = Math.max(1, in.length());
                    long done = 0;
                    File out = new File(outPath);
                    if (!in.getCanonicalPath().equals(out.getCanonicalPath())) {
                        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                            byte[] buf = new byte[64 * 1024];
                            int n;
                            while ((n = is.read(buf)) > 0) {
                                os.write(buf, 0, n);
                                done += n;
                                progress((float) done / total);
                            }
                        }
                    }
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "";
                } catch (Exception e) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = String.valueOf(e);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGenerateComplete(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** Drops the listener; a generation still running reports to no one. */
    public void release() {
        listener = null;
    }

    private void progress(final float p) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGenerateProgress(p);
                }
            }
        });
    }
}
