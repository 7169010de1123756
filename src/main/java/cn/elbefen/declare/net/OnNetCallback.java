package cn.elbefen.declare.net;

/**
 * Network result callback; success data is untyped and the receiver must cast it.
 */
public interface OnNetCallback {

    void onSuccess(Object data);

    void onFail(String msg);
}
