/*
 * Error-resume function that replaces any stream Throwable with ExceptionEngine's ApiException,
 * keeping the stream in error.
 */
package cn.elbefen.declare.net;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpResponseFunc<T> implements Function<Throwable,Observable<T>> {
    @Override
    public Observable<T> apply(Throwable e) {
        return Observable.error(ExceptionEngine.handleException(e));
    }
}
