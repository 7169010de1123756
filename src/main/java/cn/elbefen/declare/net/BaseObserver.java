/*
 * RxJava observer that unpacks a FetcherResponse envelope and routes it to one of two subclass
 * hooks: onSuccess with the data or onFail with a message. Non-success responses and non-null
 * stream errors both end in onFail.
 */
package cn.elbefen.declare.net;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<FetcherResponse<T>> {


    protected abstract void onSuccess(Object data);

    protected abstract void onFail(String msg);

    @Override
    public void onSubscribe(Disposable d) {


    }


    @Override
    public void onNext(FetcherResponse<T> response) {

        if (response == null) {
            onFail("服务端返回数据为空");
            return;
        }

        // Any nonzero code counts as failure, whatever data came with it, and the server's errmsg
        // is passed on.
        if(response.code != 0) {
            onFail(response.errmsg);
            return;
        }

        if (response.data == null) {
            onFail(response.errmsg);
            return;
        }

        onSuccess(response.data);
    }

    @Override
    public void onError(Throwable e) {

        // A null throwable is dropped without calling either hook.
        if (e == null) {
            return;
        }

        onFail(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
