package cn.elbefen.declare.callback;

/**
 * Typed one-result callback.
 */
public interface CommonCallBack1<T> {

    void onSuccess(T data);
}
