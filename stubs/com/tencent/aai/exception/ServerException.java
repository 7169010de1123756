// Stand-in for the speech-recognition SDK: an error answered by the recognition server.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ServerException{code=" + code + ", message=" + getMessage() + "}";
    }
}
