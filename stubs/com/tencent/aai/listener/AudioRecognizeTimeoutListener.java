// Stand-in for the speech-recognition SDK: no voice heard in time, first or after a voice flow.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeTimeoutListener {
    void onFirstVoiceFlowTimeout(AudioRecognizeRequest request);

    void onNextVoiceFlowTimeout(AudioRecognizeRequest request);
}
