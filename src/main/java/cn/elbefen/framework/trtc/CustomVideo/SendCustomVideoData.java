/*
 * Feeds a local video file into TRTC as a custom video source. start calls stop on any previous
 * run, then launches a named thread running loop. loop steps through the file in media time, takes
 * the closest frame with MediaMetadataRetriever, converts it with argbToI420 and passes it to
 * TRTCCloud.sendCustomVideoData, wrapping to the start at the end. stop clears the volatile
 * mRunning flag and interrupts the thread without waiting for it, so the old thread may finish its
 * current frame after a new one starts.
 */
package cn.elbefen.framework.trtc.CustomVideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * 自定义采集：从本地视频文件按固定帧率取帧，转成 I420 后经 sendCustomVideoData 推给房间。
 */
public class SendCustomVideoData {

    private static final int FPS = 15;

    private final Context mContext;
    private Thread mThread;
    /**
     * Volatile because start and stop write it on the caller's thread while the capture thread
     * reads it every iteration.
     */
    private volatile boolean mRunning = false;

    public SendCustomVideoData(Context context) {
        this.mContext = context;
    }

    public synchronized void start(final String videoFile) {
        stop();
        // A null file still stops the previous capture but starts nothing new.
        if (videoFile == null) return;
        mRunning = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop(videoFile);
            }
        }, "custom-video-capture");
        mThread.start();
    }

    public synchronized void stop() {
        mRunning = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private void loop(String videoFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile);
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration comes as millisecond text. A missing or zero value ends the loop before any
            // frame is sent, and an unparsable value throws into the RuntimeException handler.
            long durationMs = durationText == null ? 0 : Long.parseLong(durationText);
            if (durationMs <= 0) return;
            TRTCCloud trtcCloud = TRTCCloud.sharedInstance(mContext);
            // Integer division gives 1000/15 = 66 ms per step, so frames go out at about 15.15 per
            // second.
            long frameInterval = 1000 / FPS;
            // Media position in milliseconds. It wraps modulo the duration, so in a 1000 ms file
            // 990 + 66 gives 56.
            long position = 0;
            while (mRunning && !Thread.currentThread().isInterrupted()) {
                long begin = SystemClock.elapsedRealtime();
                // getFrameAtTime takes microseconds, hence position * 1000.
                Bitmap bitmap = retriever.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                if (bitmap != null) {
                    TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
                    frame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420;
                    frame.bufferType = 2;
                    // I420 要求宽高为偶数
                    frame.width = bitmap.getWidth() & ~1;
                    // Clearing the low bit rounds down to even, so 481 becomes 480. argbToI420
                    // then reads only this cropped top-left area.
                    frame.height = bitmap.getHeight() & ~1;
                    frame.data = argbToI420(bitmap, frame.width, frame.height);
                    trtcCloud.sendCustomVideoData(frame);
                }
                // 播完从头循环
                position = (position + frameInterval) % durationMs;
                // Subtracts the time spent decoding and sending, so 20 ms of work sleeps 46 ms.
                // Work longer than 66 ms skips the sleep entirely.
                long sleep = frameInterval - (SystemClock.elapsedRealtime() - begin);
                if (sleep > 0) {
                    Thread.sleep(sleep);
                }
            }
        } catch (InterruptedException e) {
            // stop() 结束采集
        } catch (RuntimeException e) {
            // A bad file, an unparsable duration or an SDK exception ends capture here. The
            // retriever is still released below.
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Converts the top-left width x height area of the bitmap to I420: a full Y plane, then U and
     * V planes of a quarter size each. Each chroma value is taken from the top-left pixel of its
     * 2x2 block, without averaging. width and height must be even and no larger than the bitmap,
     * which loop ensures by rounding down.
     */
    static byte[] argbToI420(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int frameSize = width * height;
        byte[] yuv = new byte[frameSize * 3 / 2];
        int uIndex = frameSize;
        int vIndex = frameSize + frameSize / 4;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int pixel = argb[j * width + i];
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                // Integer luma: the weights are divided by 256 through >> 8, the +128 rounds, and
                // +16 shifts the result to start at 16.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                // Only pixels on even rows and even columns write chroma. For 640x480 that gives
                // 320*240 = 76800 entries each, which exactly fills the U and V planes.
                if (j % 2 == 0 && i % 2 == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uIndex++] = (byte) Math.max(0, Math.min(255, u));
                    yuv[vIndex++] = (byte) Math.max(0, Math.min(255, v));
                }
            }
        }
        return yuv;
    }
}
