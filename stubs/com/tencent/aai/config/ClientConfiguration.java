// Stand-in for the speech-recognition SDK: process-wide limits on concurrent recognitions.
package com.tencent.aai.config;

public class ClientConfiguration {
    private static volatile int maxAudioRecognizeConcurrentNumber = 2;
    private static volatile int maxRecognizeSliceConcurrentNumber = 5;

    public static void setMaxAudioRecognizeConcurrentNumber(int number) {
        maxAudioRecognizeConcurrentNumber = number;
    }

    public static int getMaxAudioRecognizeConcurrentNumber() {
        return maxAudioRecognizeConcurrentNumber;
    }

    /** How many audio slices may be in flight to the server; this stand-in sends none. */
    public static void setMaxRecognizeSliceConcurrentNumber(int number) {
        maxRecognizeSliceConcurrentNumber = number;
    }
}
