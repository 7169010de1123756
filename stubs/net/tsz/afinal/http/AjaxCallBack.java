// Stand-in for the Afinal library: the progress and result callbacks of an HTTP request, run on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    /** count is the total length (-1 when unknown), current the bytes received so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
