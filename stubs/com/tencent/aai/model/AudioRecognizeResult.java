// Stand-in for the speech-recognition SDK: the text of one voice flow and where it lies in the recording (ms).
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private final String text;
    private final String voiceId;
    private final long startTime;
    private final long endTime;

    public AudioRecognizeResult(String text, String voiceId, long startTime, long endTime) {
        this.text = text;
        this.voiceId = voiceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getText() {
        return text;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
