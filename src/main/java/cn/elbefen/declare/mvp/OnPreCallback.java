/*
 * Callback contract for presenter results: success payload, failure, or a toast message.
 */
package cn.elbefen.declare.mvp;

public interface OnPreCallback {
    void onSuccess(Object obj);
    void onFail();
    void onToastMessage(String msg);
}
