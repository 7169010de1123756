/*
 * Calls PushVideoUtils.pushVideo on a path in the app's cache folder that the test never writes,
 * and counts which listener method fires. The test waits for the first callback, then gives a late
 * second callback time to land before checking the counts.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.qcloud.tim.uikit.utils.PushVideoUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/** A chat video that cannot be compressed is reported as failed, once, so its row stops sending. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {

    @Test
    public void aVideoGoneBeforeCompressionIsReportedFailedOnce() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // told[0] counts successes and told[1] counts failures; an array lets the anonymous
        // listener change them.
        final int[] told = new int[2];
        new PushVideoUtils().pushVideo(RuntimeEnvironment.getApplication(), "sig", video.getPath(), null,
                new PushVideoUtils.OnPushVideoListener() {
                    @Override
                    public void onPushVideoSuccess(String coverURL, String videoURL) {
                        told[0]++;
                    }

                    @Override
                    public void onPushVideoFail() {
                        told[1]++;
                    }
                });

        Backend.waitFor(() -> told[0] + told[1] > 0);
        // After the first callback, the pause and the looper run let any repeated callback arrive,
        // so a double report fails the count of one.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, told[0]);
        assertEquals(1, told[1]);
    }
}
