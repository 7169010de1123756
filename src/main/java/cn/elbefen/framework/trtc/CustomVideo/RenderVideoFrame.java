/*
 * Draws remote TRTC video frames itself rather than through an SDK view. onRenderVideoFrame takes
 * I420 byte frames, converts them with i420ToArgb into a reused bitmap, and draws that bitmap
 * centred and letterboxed over black on a TextureView. start attaches the target view, and stop
 * detaches it and recycles the bitmap. All three methods are synchronized on the instance, so stop
 * cannot recycle the bitmap during a draw. Frames in another pixel format, with bad sizes, or
 * arriving with no available view are dropped.
 */
package cn.elbefen.framework.trtc.CustomVideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.TextureView;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * 自定义渲染：把收到的 I420 字节帧转成图片画到 TextureView 上（按比例居中）。
 */
public class RenderVideoFrame implements TRTCCloudListener.TRTCVideoRenderListener {

    private final Context mContext;
    private TextureView mTextureView;
    /**
     * The bitmap and its pixel buffer are reused across frames and reallocated only when the frame
     * size changes.
     */
    private Bitmap mBitmap;
    private int[] mPixels;
    /**
     * Reused destination rectangle, so no Rect is allocated per frame.
     */
    private final Rect mDst = new Rect();

    public RenderVideoFrame(Context context) {
        this.mContext = context;
    }

    public synchronized void start(TextureView textureView) {
        this.mTextureView = textureView;
    }

    public synchronized void stop() {
        mTextureView = null;
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mPixels = null;
    }

    @Override
    public synchronized void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        TextureView view = mTextureView;
        if (view == null || frame == null || frame.data == null || !view.isAvailable()) return;
        if (frame.pixelFormat != TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420) return;
        int width = frame.width;
        int height = frame.height;
        // I420 needs width*height luma bytes plus a quarter of that for each of U and V. For
        // example, 640x480 needs 460800 bytes. A shorter buffer is dropped rather than read out of
        // bounds.
        if (width <= 0 || height <= 0 || frame.data.length < width * height * 3 / 2) return;
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mPixels = new int[width * height];
        }
        i420ToArgb(frame.data, width, height, mPixels);
        mBitmap.setPixels(mPixels, 0, width, 0, 0, width, height);
        Canvas canvas = view.lockCanvas();
        // lockCanvas returns null when the surface cannot be drawn. The frame is then skipped
        // after conversion.
        if (canvas == null) return;
        try {
            canvas.drawColor(Color.BLACK);
            // Uses the smaller ratio so the whole frame fits. For 640x480 on 1080x1920,
            // min(1.6875, 4.0) = 1.6875, so the image is drawn 1080x810 with top = (1920−810)/2 =
            // 555.
            float scale = Math.min((float) canvas.getWidth() / width, (float) canvas.getHeight() / height);
            int w = (int) (width * scale);
            int h = (int) (height * scale);
            int left = (canvas.getWidth() - w) / 2;
            int top = (canvas.getHeight() - h) / 2;
            mDst.set(left, top, left + w, top + h);
            canvas.drawBitmap(mBitmap, null, mDst, null);
        } finally {
            // Runs even if drawing throws, so the canvas lock is always posted and released.
            view.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * I420（Y 平面后接 U、V 平面，各为 1/4 大小）转 ARGB
     */
    static void i420ToArgb(byte[] data, int width, int height, int[] out) {
        int frameSize = width * height;
        int uOffset = frameSize;
        // The V plane starts after the Y plane (w*h bytes) and the U plane (w*h/4 bytes).
        int vOffset = frameSize + frameSize / 4;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (data[j * width + i] & 0xFF) - 16;
                // One chroma sample covers each 2x2 pixel block. For example, pixel i=5, j=3 at
                // width 640 reads chroma index 1*320+2 = 322.
                int chroma = (j / 2) * (width / 2) + (i / 2);
                int u = (data[uOffset + chroma] & 0xFF) - 128;
                int v = (data[vOffset + chroma] & 0xFF) - 128;
                // Luma below 16 is clamped to 0 before the fixed-point math. Each product is
                // divided by 1024 through >> 10, and the results are clamped to 0–255 below.
                if (y < 0) y = 0;
                int r = (1192 * y + 1634 * v) >> 10;
                int g = (1192 * y - 833 * v - 400 * u) >> 10;
                int b = (1192 * y + 2066 * u) >> 10;
                r = r < 0 ? 0 : (r > 255 ? 255 : r);
                g = g < 0 ? 0 : (g > 255 ? 255 : g);
                b = b < 0 ? 0 : (b > 255 ? 255 : b);
                // Full alpha, with R, G and B packed in ARGB_8888 order.
                out[j * width + i] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
    }
}
