/*
 * Runs a camera preview and decodes QR codes from its frames on a background HandlerThread, one
 * frame at a time. mBusy gates the frames: it is set when a frame goes to the decoder, and it is
 * cleared only when decoding finds nothing or when a ScanCheckEvent asks for another scan. Found
 * text is posted as a QrcodeScanEvent, and the screen then waits for the ScanCheckEvent reply to
 * close or resume. Leaving by back before any text was sent posts a cancel event. The camera lives
 * from surfaceCreated to surfaceDestroyed; the decode thread and the EventBus registration live
 * from onCreate to onDestroy.
 */
package cn.elbefen.framework.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import cn.elbefen.framework.R;
import cn.elbefen.sso.event.QrcodeScanEvent;
import cn.elbefen.sso.event.ScanCheckEvent;
import cn.elbefen.uikit.BaseActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描二维码：识别到内容后发出 QrcodeScanEvent 交给 H5 校验，等 H5 回传 ScanCheckEvent
 * 决定关闭或重新扫描；返回则发出取消事件。
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    private HandlerThread mDecodeThread;
    /**
     * Bound to the decode thread's looper. Decoding is posted here so the preview callback returns
     * at once.
     */
    private Handler mDecodeHandler;
    private final Handler mMainHandler = new Handler();
    private final QRCodeReader mReader = new QRCodeReader();
    /** 正在解码或等待 H5 校验时不再送入新帧 */
    private volatile boolean mBusy = false;
    /**
     * True from the moment a result is posted until a rescan is requested. While true, back does
     * not also post a cancel.
     */
    private boolean mResultSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        SurfaceView surfaceView = findViewById(R.id.scan_surface);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDecodeThread = new HandlerThread("qrcode-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // Registered here and unregistered in onDestroy, so ScanCheckEvent replies are received
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Rotates only the on-screen preview for portrait. The frame bytes given to
            // onPreviewFrame keep the sensor's orientation and are decoded as they are.
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous focus is set only when the camera lists it; otherwise the default focus
            // mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, R.string.scan_camera_error, Toast.LENGTH_SHORT).show();
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames that arrive while a decode or a reply is pending are dropped, not queued.
        if (mBusy || data == null || camera == null) return;
        Camera.Size size;
        try {
            // getParameters can throw if the camera was released in the meantime. The frame is
            // then skipped with mBusy still false.
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        // Set before posting, so every later frame is refused until this one is resolved.
        mBusy = true;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                // The outcome is handled on the main thread, where mBusy, mResultSent and the
                // event posts are otherwise touched.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When no code is found, mBusy is cleared so the next frame is decoded. A
                        // found code leaves mBusy set until a ScanCheckEvent arrives.
                        if (TextUtils.isEmpty(text)) {
                            mBusy = false;
                        } else {
                            onScanned(text);
                        }
                    }
                });
            }
        });
    }

    /**
     * 从 NV21 预览帧中识别二维码，识别不到返回 null
     */
    String decode(byte[] data, int width, int height) {
        try {
            // Uses the whole frame as the crop and reads only the first width*height bytes, which
            // are the luminance plane of an NV21 frame. The last argument means no horizontal
            // flip.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // One reader is reused for every frame, so its state is reset whether decoding
            // succeeded or threw.
            mReader.reset();
        }
    }

    private void onScanned(String text) {
        mResultSent = true;
        EventBus.getDefault().post(new QrcodeScanEvent(false, text));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanCheckEvent(ScanCheckEvent event) {
        if (!TextUtils.isEmpty(event.toast)) {
            Toast.makeText(this, event.toast, Toast.LENGTH_SHORT).show();
        }
        // isCloseAct false means rescan. Both flags are cleared, so the next preview frame is
        // decoded and a later back press posts a cancel again.
        if (event.isCloseAct) {
            finish();
        } else {
            // 重新扫描
            mResultSent = false;
            mBusy = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (!mResultSent) {
            // Posts a cancel only when no found text is still waiting for its reply.
            EventBus.getDefault().post(new QrcodeScanEvent(true));
        }
        super.onBackPressed();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared first, so no frame is delivered during or after stopPreview
            // and release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        releaseCamera();
        // Quits the decode looper; decode runnables still queued are dropped without running.
        mDecodeThread.quit();
        super.onDestroy();
    }
}
