package cn.elbefen.declare.base;

/**
 * Result of an asynchronous call: the data on success (typed when the caller names T, else the
 * receiver casts it), or the failure with its code.
 */
public interface IBaseCallBack<T> {

    void onSuccess(T data);

    void onError(String error, int errorCode, String errorMsg);
}
