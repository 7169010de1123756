/*
 * Opens the video player with a single card for v1 and checks that the like and share counts come
 * from the server's record. It toggles the favourite button up and then back down, and shares once
 * through the share dialog to raise the share count. It then deletes through the same dialog and
 * checks that the player finishes and that only v1's record is gone. v2 has other counts, so
 * showing or changing the wrong video's numbers would be caught.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.elbefen.core.activity.VideoPlayerPageActivity;
import cn.elbefen.core.module.video.VideoCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** The video player's like and share counts follow the server, and deleting closes the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerCountsTest {

    /**
     * v2's counts (5 and 4) differ from v1's (2 and 1), so counts shown for the wrong video would
     * not match.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],\"videos\":["
            + "{\"id\":\"v1\",\"doctorId\":\"d1\",\"fileId\":\"f1\",\"awesomeCount\":2,\"forwardCount\":1},"
            + "{\"id\":\"v2\",\"doctorId\":\"d1\",\"fileId\":\"f2\",\"awesomeCount\":5,\"forwardCount\":4}]}");

    @Test
    public void likeAndShareCountAndDeleteClosesThePlayer() {
        backend.login("d1");
        VideoCardInfo card = new VideoCardInfo();
        card.id = "v1";
        card.fileId = "f1";
        // The card carries only id, file id and URL; the initial "2" and "1" therefore have to
        // come from the server.
        card.url = "file:///sdcard/v1.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerPageActivity.class)
                .putExtra(VideoPlayerPageActivity.VIDEO_CARD_LIST_INFO, new ArrayList<>(List.of(card)));
        VideoPlayerPageActivity player = Robolectric.buildActivity(VideoPlayerPageActivity.class, intent).setup().visible().get();
        TextView likes = player.findViewById(R.id.tv_video_favourite);
        TextView shares = player.findViewById(R.id.tv_video_share);
        Backend.waitFor(() -> "2".equals(likes.getText().toString()) && "1".equals(shares.getText().toString()));

        // The first click raises the likes from 2 to 3, and the second click takes them back to 2.
        player.findViewById(R.id.check_video_favourite).performClick();
        Backend.waitFor(() -> "3".equals(likes.getText().toString()));
        player.findViewById(R.id.check_video_favourite).performClick();
        Backend.waitFor(() -> "2".equals(likes.getText().toString()));

        player.findViewById(R.id.check_video_share).performClick();
        // The share dialog's `iv_dialog_weichat` view counts as a share, raising the shares from 1
        // to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_weichat).performClick();
        Backend.waitFor(() -> "2".equals(shares.getText().toString()));

        player.findViewById(R.id.check_video_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_delete).performClick();
        Backend.waitFor(player::isFinishing);
        assertTrue(backend.records("videos", "id", "v1").isEmpty());
        // v2's `awesomeCount` stays at 5, so the likes changed only v1.
        assertEquals(5, backend.records("videos", "id", "v2").get(0).get("awesomeCount").getAsInt());
    }
}
