/*
 * Hands video capture to the system camera app and forwards the result. onCreate starts the
 * capture unless it is restoring a saved path. startRecord chooses the output file and launches
 * ACTION_VIDEO_CAPTURE. onSaveInstanceState keeps that path so a recreated activity still knows
 * where the camera wrote. onActivityResult checks the file, saves a cover with saveCover and posts
 * both paths over EventBus, then finishes for any REQUEST_RECORD result.
 */
package cn.elbefen.framework.tencentvideo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.VideoEditAndPublishInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录制短视频：用相机录制到应用目录，截取第一帧作封面，然后发出
 * MSG_TYPE_OPEN_VIDEO_EDIT_AND_PUBLISH 打开编辑发布页。
 */
public class TCVideoRecordActivity extends BaseActivity {

    /**
     * Message key of the NotifyEvent posted with the video and cover paths. Listeners match on
     * this string.
     */
    public static final String MSG_OPEN_VIDEO_EDIT_AND_PUBLISH = "MSG_TYPE_OPEN_VIDEO_EDIT_AND_PUBLISH";
    private static final int REQUEST_RECORD = 1001;
    /**
     * Bundle key under which the output path survives recreation of the activity.
     */
    private static final String STATE_VIDEO_PATH = "video_path";

    /**
     * Output file that the camera is asked to write. startRecord sets it, or onCreate restores it
     * from saved state, and onActivityResult reads it.
     */
    private File mVideoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation with a saved path, the capture request is already outstanding. Only the
        // path is restored, so a second capture is not launched.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_VIDEO_PATH) != null) {
            mVideoFile = new File(savedInstanceState.getString(STATE_VIDEO_PATH));
            return;
        }
        startRecord();
    }

    private void startRecord() {
        // Falls back to internal storage when getExternalFilesDir returns null. Files go into a
        // "record" subdirectory.
        File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "record");
        dir.mkdirs();
        // The millisecond timestamp gives each recording its own name of the form
        // record_<millis>.mp4.
        mVideoFile = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, NetConst.getPackageName() + ".provider", mVideoFile);
        } else {
            uri = Uri.fromFile(mVideoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Quality 1 asks the camera app for high quality; 0 would be low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Lets the camera app write into, and read, the app-private file behind the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_RECORD);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.record_no_camera, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mVideoFile != null) {
            outState.putString(STATE_VIDEO_PATH, mVideoFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and the activity does not finish for them.
        if (requestCode != REQUEST_RECORD) return;
        // A non-OK result, a missing file or a zero-length file posts nothing. The activity still
        // finishes below.
        if (resultCode == Activity.RESULT_OK && mVideoFile != null && mVideoFile.exists() && mVideoFile.length() > 0) {
            // The cover path is "" when no frame could be saved, and the event is posted anyway.
            String coverPath = saveCover(mVideoFile);
            EventBus.getDefault().post(new NotifyEvent(MSG_OPEN_VIDEO_EDIT_AND_PUBLISH,
                    new VideoEditAndPublishInfo(mVideoFile.getPath(), coverPath)));
        }
        finish();
    }

    /**
     * 取视频第一帧保存为 jpg，失败返回空串
     */
    private String saveCover(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            // Asks for the frame at 0 µs. A null frame means no cover, reported as "".
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) return "";
            // Puts the cover beside the video with ".mp4" swapped for ".jpg", so record_123.mp4
            // becomes record_123.jpg.
            File cover = new File(video.getParentFile(), video.getName().replace(".mp4", ".jpg"));
            FileOutputStream out = new FileOutputStream(cover);
            // JPEG quality 90 on the 0–100 scale.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return cover.getPath();
        } catch (RuntimeException | IOException e) {
            return "";
        } finally {
            try {
                // release() declares IOException on newer API levels. Swallowing it keeps a
                // cleanup failure from replacing the returned path.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
