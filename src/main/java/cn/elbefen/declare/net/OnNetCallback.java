package cn.elbefen.declare.net;

/**
 * Network result callback; success data is typed when the caller names T, else the receiver
 * casts it.
 */
public interface OnNetCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
