/*
 * Runs a playback session for one stream and gathers statistics for it about every two seconds on
 * the main looper. start stores the stream id, creates a player object, hands it the URL and
 * stream id, and then posts the first report. Each ReportTask run collects stats and then re-posts
 * itself, so reports repeat until stop removes the pending task, drops the player and clears the
 * id. collectStats reads values by stream id from TXCStatus and the audio engine, and passes
 * tracker readings to setStatusValue under numeric keys.
 */
package com.tencent.live2.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.a_2;
import com.tencent.liteav.audio.TXCAudioEngine;
import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.util.i;
import com.tencent.liteav.e_2;
import com.tencent.liteav.videoengine.b.e;

import java.util.ArrayList;

public class StatsReporter extends com.tencent.liteav.basic.module.a {

    private final Context context;
    private final TXLEBPlayerJNI playerJni;
    private e_2 player;
    /**
     * Bound to the main looper, so every report runs on the main thread whichever thread called
     * start.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ReportTask reportTask;
    private final e slowTracker;
    private final e mediumTracker;
    private final e fastTracker;
    private String streamId;

    public StatsReporter(Context context, TXLEBPlayerJNI playerJni) {
        this.context = context;
        this.playerJni = playerJni;
        reportTask = new ReportTask();
        // Each tracker is built with its own constant. collectStats reads b() from all three, and
        // a() and c() only from mediumTracker.
        slowTracker = new e(1000L);
        mediumTracker = new e(500L);
        fastTracker = new e(200L);
    }

    public void start(String url, String streamId) {
        this.streamId = streamId;
        setID(streamId);
        player = new e_2(context.getApplicationContext());
        player.a(url);
        player.a(false);
        player.d(this.streamId);
        player.a();
        // The first report comes 2000 ms after start, not at once.
        scheduleReport();
    }

    public void stop() {
        // Cancelling first keeps a pending ReportTask from running once player is set to null
        // below.
        cancelReport();
        if (player != null) {
            player.c();
            player = null;
        }
        clearID();
    }

    private void scheduleReport() {
        if (mainHandler != null) {
            // Each post fires once. ReportTask re-posts after every run, which gives a report
            // about every 2000 ms plus the time collectStats takes.
            mainHandler.postDelayed(reportTask, 2000);
        }
    }

    private void cancelReport() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(reportTask);
        }
    }

    private void reportStreamId() {
        ArrayList<String> list = new ArrayList<String>();
        // With no stream id, the list passed on is empty rather than holding null.
        if (streamId != null) {
            list.add(streamId);
        }
        a_2.a("", list);
    }

    class ReportTask implements Runnable {
        @Override
        public void run() {
            collectStats();
            // Because it reschedules after collecting, the next run starts 2000 ms after this one
            // finishes.
            scheduleReport();
        }
    }

    // Gathers playback statistics for the current stream and pushes them to the status module.
    private void collectStats() {
        reportStreamId();
        if (playerJni != null) {
            playerJni.requestUpdateStatistics();
        }
        int[] cpuUsage = i.a();
        // Integer division by ten: readings {253, 87} give "25/8%".
        String cpuUsageText = (cpuUsage[0] / 10) + "/" + (cpuUsage[1] / 10) + "%";

        int audioFPS = TXCStatus.c(this.streamId, 7102);
        int videoFPS = TXCStatus.c(this.streamId, 7101);
        String netIP = TXCStatus.b(this.streamId, 7110);
        // The cast truncates the value read for key 6002 to an int.
        int fps = (int)TXCStatus.d(streamId, 6002);
        Bundle info = new Bundle();

        // Keys 6004, 6003 and 6009 get b() of the trackers built with 1000, 500 and 200
        // respectively.
        setStatusValue(6004, Long.valueOf(slowTracker.b()));
        setStatusValue(6003, Long.valueOf(mediumTracker.b()));
        setStatusValue(6009, Long.valueOf(fastTracker.b()));

        setStatusValue(6005, Long.valueOf(mediumTracker.a()));
        setStatusValue(6006, Long.valueOf(mediumTracker.c()));

        // The format is "<AEC type> | <key 2019>,<key 2020> | <sample rate>,<channels>".
        info.putString("AUDIO_PLAY_INFO", TXCAudioEngine.getInstance().getPlayAECType() + " | "
                + TXCStatus.c(this.streamId, 2019) + "," + TXCStatus.c(this.streamId, 2020)
                + " | " + TXCAudioEngine.getInstance().getPlaySampleRate() + "," + TXCAudioEngine.getInstance().getPlayChannels());
        info.putInt("AUDIO_CACHE", TXCStatus.c(this.streamId, 2007));
        info.putInt("NET_JITTER", TXCStatus.c(this.streamId, 2018));
        // Divided by 1000, so a stored 1500 becomes 1.5f.
        info.putFloat("AUDIO_CACHE_THRESHOLD", TXCStatus.c(this.streamId, 2021) / 1000.0f);
        // NET_SPEED is the sum of the values read for keys 7101 and 7102, the same values that
        // fill VIDEO_BITRATE and AUDIO_BITRATE.
        info.putInt("NET_SPEED", videoFPS + audioFPS);
        info.putInt("VIDEO_FPS", fps);
        info.putInt("VIDEO_BITRATE", videoFPS);
        info.putInt("AUDIO_BITRATE", audioFPS);
        info.putCharSequence("SERVER_IP", netIP);
        info.putCharSequence("CPU_USAGE", cpuUsageText);

        // player is null before start and after stop.
        if (player != null) {
            player.f();
        }
    }
}
