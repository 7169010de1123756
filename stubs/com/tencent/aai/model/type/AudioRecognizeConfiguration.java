// Stand-in for the speech-recognition SDK: timing of silence detection and volume reports.
package com.tencent.aai.model.type;

public class AudioRecognizeConfiguration {
    /** Without voice for this long a timeout ends the recognition (when silent detection is on). */
    public static final int SILENT_TIMEOUT_MS = 5000;

    public final boolean silentDetectTimeOut;
    public final int minAudioFlowSilenceTime;
    public final int minVolumeCallbackTime;

    private AudioRecognizeConfiguration(Builder b) {
        this.silentDetectTimeOut = b.silentDetectTimeOut;
        this.minAudioFlowSilenceTime = b.minAudioFlowSilenceTime;
        this.minVolumeCallbackTime = b.minVolumeCallbackTime;
    }

    public static class Builder {
        private boolean silentDetectTimeOut = true;
        private int minAudioFlowSilenceTime = 2000;
        private int minVolumeCallbackTime = 80;

        public Builder setSilentDetectTimeOut(boolean on) {
            this.silentDetectTimeOut = on;
            return this;
        }

        public Builder minAudioFlowSilenceTime(int ms) {
            this.minAudioFlowSilenceTime = ms;
            return this;
        }

        public Builder minVolumeCallbackTime(int ms) {
            this.minVolumeCallbackTime = ms;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(this);
        }
    }
}
