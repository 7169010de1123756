/*
 * Observer for FetcherHostIDResponse envelopes: a code of 0 means success, and anything else calls
 * onFail with the response's msg. Unlike BaseObserverdGloabl, it treats a successful response
 * without data as success.
 */
package cn.elbefen.declare.net;

import cn.elbefen.declare.data.FetcherHostIDResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserverGlobalNew<T> implements Observer<FetcherHostIDResponse<T>> {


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
        // Code is already 0 on reaching here, so a null data gives onSuccess a fresh placeholder
        // Object instead of null.
        if (response.data == null) {
            if(response.code == 0){
                onSuccess(new Object());
            }else {
                onFail(response.msg);
            }
            return;
        }

        onSuccess(response.data);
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
