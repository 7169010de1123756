/*
 * Plays voice records through a single MediaPlayer held by the singleton, so starting one record
 * stops the one before. stopPlayRecord releases the player and calls the stored callback's
 * playComplete once, whether playback ended, failed or was cut off by a new record.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one voice record at a time.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer sInstance = new AudioPlayer();

    private MediaPlayer mPlayer;
    private AudioPlayCallback mPlayCallback;

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    /**
     * Plays the record at path (a file or an address), stopping the one playing; the callback
     * is told when it ends or can't be played.
     */
    public void playRecord(String path, AudioPlayCallback callback) {
        // Stopping first means the previous record's callback gets playComplete before the new
        // callback is stored.
        stopPlayRecord();
        mPlayCallback = callback;
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayRecord();
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            Log.w(TAG, "play record failed " + path, e);
            // A failed setDataSource, prepare or start still ends in playComplete for the new
            // callback, so callers need no separate error path.
            stopPlayRecord();
        }
    }

    public void stopPlayRecord() {
        if (mPlayer != null) {
            try {
                // stop throws IllegalStateException if the player never reached a prepared or
                // started state, as when prepare failed; the error is logged and release still
                // runs.
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop", e);
            }
            mPlayer.release();
            mPlayer = null;
        }
        // The callback is cleared before it is called, so a second stop, or a playComplete that
        // starts another record, can't fire it again.
        AudioPlayCallback callback = mPlayCallback;
        mPlayCallback = null;
        if (callback != null) {
            callback.playComplete();
        }
    }

    public boolean isPlayingRecord() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public interface AudioPlayCallback {
        void playComplete();
    }
}
