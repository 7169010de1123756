/*
 * Handles envelopes like BaseObserver, but success is decided by the nested head.errCode instead
 * of the top-level code. A response that passes goes to onSuccess even when its data is null.
 */
package cn.elbefen.declare.net;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserverArrang<T> implements Observer<FetcherResponse<T>> {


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
        // The failure message still comes from the top-level errmsg, not from head.
        if(response.head.errCode != 0){
            onFail(response.errmsg);
            return;
        } else {
            onSuccess(response.data);
        }
    }

    @Override
    public void onError(Throwable e) {

        if (e == null) {
            return;
        }

        onFail(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
