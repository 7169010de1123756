// Stand-in for the speech-recognition SDK: recording state, raw audio, voice flows and volume.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    void onNextAudioData(short[] audioDatas, int readBufferLength);

    void onVoiceFlowStartRecognize(AudioRecognizeRequest request, int seq);

    void onVoiceFlowFinishRecognize(AudioRecognizeRequest request, int seq);

    void onVoiceFlowStart(AudioRecognizeRequest request, int seq);

    void onVoiceFlowFinish(AudioRecognizeRequest request, int seq);

    void onVoiceVolume(AudioRecognizeRequest request, int volume);
}
