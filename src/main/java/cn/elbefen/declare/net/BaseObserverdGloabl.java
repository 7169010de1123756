/*
 * Observer for FetcherHostIDResponse envelopes that reports success only when code is 0 and data
 * is present. Every other outcome, including non-null stream errors, reaches onFail.
 */
package cn.elbefen.declare.net;

import cn.elbefen.declare.data.FetcherHostIDResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一的返回处理类
 * @param <T>
 */
public abstract class BaseObserverdGloabl<T> implements Observer<FetcherHostIDResponse<T>> {


    protected abstract void onSuccess(Object data);

    protected abstract void onFail(String msg);

    @Override
    public void onSubscribe(Disposable d) {


    }


    @Override
    public void onNext(FetcherHostIDResponse<T> response) {

        if (response == null) {
            onFail("服务端返回数据为空");
            return;
        }
        if(response.code != 0) {
            onFail(response.msg);
            return;
        }
        // A code of 0 with null data still goes to onFail, carrying whatever msg the server sent.
        if (response.data == null) {
            onFail(response.msg);
            return;
        }

        onSuccess(response.data);
    }

    @Override
    public void onError(Throwable e) {

        // A null throwable is ignored without calling either hook.
        if (e == null) {
            return;
        }
        onFail(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
