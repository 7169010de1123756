/*
 * Robolectric tests of the doctor's own video list and of the video editor's publish flow, run
 * against a seeded backend as d1. Each publishing test writes a small file into the app's files
 * directory and opens the editor on its path. It then types a mark into the title field, clicks
 * publish, and checks the next started activity, the list order and the backend's `videos`
 * records. Two tests cut the network first, to check the error toast, the re-enabled button and a
 * retry. `marks` reads the mark text of each row the `RecyclerView` has laid out, so a test waits
 * for the expected number of rows before comparing.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.activity.MyVideoListActivity;
import cn.elbefen.core.activity.VideoEditAndPublishActivity;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.VideoEditAndPublishInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** "My patient-education videos" lists the doctor's own videos, newest first; a published video joins them at the top. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Three videos: v2 belongs to d2 and must not be listed for d1. Of d1's two, v3 has the later
     * `createTime`, so it comes first.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"videos\":[{\"id\":\"v1\",\"doctorId\":\"d1\",\"mark\":\"冬季养生\",\"fileId\":\"f1\",\"createTime\":\"2024-12-01 09:00:00\"},"
            + "{\"id\":\"v2\",\"doctorId\":\"d2\",\"mark\":\"别人的视频\",\"fileId\":\"f2\",\"createTime\":\"2024-12-05 09:00:00\"},"
            + "{\"id\":\"v3\",\"doctorId\":\"d1\",\"mark\":\"春季过敏\",\"fileId\":\"f3\",\"createTime\":\"2024-12-10 09:00:00\"}]}");

    @Test
    public void theDoctorsVideosAreListedNewestFirst() {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        MyVideoListActivity activity = Robolectric.buildActivity(MyVideoListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.view_teletext_list);
        // Two rows are expected: d1's v1 and v3, with d2's v2 excluded.
        Backend.waitFor(() -> marks(list).size() == 2);

        // v3 (later `createTime`) precedes v1.
        assertEquals(List.of("春季过敏", "冬季养生"), marks(list));
    }

    @Test
    public void aPublishedVideoAppearsInMyVideos() throws Exception {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE); // else the editor asks first
        // A short file in the app's files directory gives the editor a real path to open.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditAndPublishActivity.class);
        // The publish info carries the file's path and an empty second argument.
        intent.putExtra(VideoEditAndPublishActivity.VIDEO_OPEN_PUBLISH_INFO, new VideoEditAndPublishInfo(video.getPath(), ""));
        // The title `EditText` is the first child of the first child of `mEditTextVideoLayout`.
        // The publish button is the second child of the first child of `mUploadButtomLayout`. Both
        // following lines depend on that nesting.
        VideoEditAndPublishActivity editor = Robolectric.buildActivity(VideoEditAndPublishActivity.class, intent).setup().visible().get();
        ((EditText) ((ViewGroup) editor.mEditTextVideoLayout.getChildAt(0)).getChildAt(0)).setText("冬季养生小贴士");
        ((ViewGroup) editor.mUploadButtomLayout.getChildAt(0)).getChildAt(1).performClick();

        // A successful publish starts `MyVideoListActivity`; that same intent is used to build the
        // list screen checked below.
        Intent next = Backend.nextStarted();
        assertEquals(MyVideoListActivity.class.getName(), next.getComponent().getClassName());
        MyVideoListActivity mine = Robolectric.buildActivity(MyVideoListActivity.class, next).setup().visible().get();
        RecyclerView list = mine.findViewById(R.id.view_teletext_list);
        // Three rows: the new video plus d1's two seeded ones.
        Backend.waitFor(() -> marks(list).size() == 3);
        assertEquals(List.of("冬季养生小贴士", "春季过敏", "冬季养生"), marks(list)); // the newest first
        assertTrue(backend.records("videos", "mark", "冬季养生小贴士").get(0).get("url").getAsString().startsWith("file:")); // the uploaded file's address
    }

    @Test
    public void withoutANetworkPublishingSaysSoAndCanBeTriedAgain() throws Exception {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditAndPublishActivity.class);
        intent.putExtra(VideoEditAndPublishActivity.VIDEO_OPEN_PUBLISH_INFO, new VideoEditAndPublishInfo(video.getPath(), ""));
        VideoEditAndPublishActivity editor = Robolectric.buildActivity(VideoEditAndPublishActivity.class, intent).setup().visible().get();
        ((EditText) ((ViewGroup) editor.mEditTextVideoLayout.getChildAt(0)).getChildAt(0)).setText("冬季养生小贴士");
        // With no active network info, the connectivity manager reports no network when publish is
        // clicked.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View publish = ((ViewGroup) editor.mUploadButtomLayout.getChildAt(0)).getChildAt(1);
        publish.performClick();

        String error = editor.getString(R.string.txt_video_button_upload_error);
        // The wait needs both the upload error toast and the publish button enabled again, which
        // is what allows a retry.
        Backend.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()) && publish.isEnabled());
        // The failed attempt must leave no `videos` record for this mark.
        assertTrue(backend.records("videos", "mark", "冬季养生小贴士").isEmpty());
    }

    @Test
    public void publishingAgainAfterAFailureUploadsTheChosenHorizontalCoverAgain() throws Exception {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditAndPublishActivity.class);
        intent.putExtra(VideoEditAndPublishActivity.VIDEO_OPEN_PUBLISH_INFO, new VideoEditAndPublishInfo(video.getPath(), ""));
        VideoEditAndPublishActivity editor = Robolectric.buildActivity(VideoEditAndPublishActivity.class, intent).setup().visible().get();
        ((EditText) ((ViewGroup) editor.mEditTextVideoLayout.getChildAt(0)).getChildAt(0)).setText("冬季养生小贴士");
        // The horizontal cover file the cover layout chose is read before publishing, so its bytes
        // can be compared with what the server ends up storing.
        byte[] across = Files.readAllBytes(new File(editor.mUploadConverLayout.getVideoConvertModel().getVideoAcrossConverrtt()).toPath());
        ConnectivityManager connectivity = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null); // the covers go up, then the registration stops
        View publish = ((ViewGroup) editor.mUploadButtomLayout.getChildAt(0)).getChildAt(1);
        publish.performClick();
        String error = editor.getString(R.string.txt_video_button_upload_error);
        Backend.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()) && publish.isEnabled());

        // Restoring the network lets the second click go through.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        publish.performClick();

        // A successful retry again leads to the video list.
        assertEquals(MyVideoListActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        // The record's `horizontalCover` is the key under which the backend stored the uploaded
        // cover file.
        String cover = backend.records("videos", "mark", "冬季养生小贴士").get(0).get("horizontalCover").getAsString();
        assertArrayEquals(across, backend.server.file(cover).bytes); // the chosen horizontal cover itself
    }

    /**
     * Iterates the attached child views in display order. Rows without a `txt_video_mark` view are
     * skipped, so only video rows contribute a mark.
     */
    private static List<String> marks(RecyclerView list) {
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView mark = list.getChildAt(i).findViewById(R.id.txt_video_mark);
            if (mark != null) {
                marks.add(mark.getText().toString());
            }
        }
        return marks;
    }
}
