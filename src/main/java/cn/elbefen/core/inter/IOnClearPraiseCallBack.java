/*
 * Callback reporting a clear's failure details or its successful result.
 */
package cn.elbefen.core.inter;

public interface IOnClearPraiseCallBack {

    public void onErrorClear(String errorMessage, int code, String resultString);

    public void onSuccessClear(Object o);
}
