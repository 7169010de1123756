// Stand-in for the speech-recognition SDK: which engine recognizes and how its text is formatted.
package com.tencent.aai.model.type;

public class AudioRecognizeTemplate {
    private final int engineModelType;
    private final int resultTextFormat;

    public AudioRecognizeTemplate(int engineModelType, int resultTextFormat) {
        this.engineModelType = engineModelType;
        this.resultTextFormat = resultTextFormat;
    }

    public int getEngineModelType() {
        return engineModelType;
    }
}
