// Stand-in for the speech-recognition SDK: an error on the device side (recording, limits).
package com.tencent.aai.exception;

public class ClientException extends Exception {
    private final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ClientException{code=" + code + ", message=" + getMessage() + "}";
    }
}
