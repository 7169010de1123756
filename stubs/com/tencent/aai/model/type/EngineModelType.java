// Stand-in for the speech-recognition SDK: the recognition engine, named by its sample rate.
package com.tencent.aai.model.type;

public enum EngineModelType {
    EngineModelType16K(16000);

    private final int type;

    EngineModelType(int type) {
        this.type = type;
    }

    /** The engine's sample rate in Hz. */
    public int getType() {
        return type;
    }
}
