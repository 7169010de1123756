// Stand-in for the speech-recognition SDK: 16-bit mono PCM from the microphone.
package com.tencent.aai.audio.data;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordDataSource {
    private AudioRecord audioRecord;

    /** saveFiles: whether the SDK keeps the recording; callers here save it themselves through WavCache. */
    public AudioRecordDataSource(boolean saveFiles) {
    }

    public void start(int sampleRate) {
        int min = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, sampleRate / 5));
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new IllegalStateException("microphone unavailable");
        }
        audioRecord.startRecording();
    }

    /** Samples read into buffer, or a negative value on an error. */
    public int read(short[] buffer) {
        return audioRecord == null ? -1 : audioRecord.read(buffer, 0, buffer.length);
    }

    public void stop() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
