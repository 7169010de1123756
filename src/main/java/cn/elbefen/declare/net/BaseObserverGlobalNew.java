package cn.elbefen.declare.net;

import cn.elbefen.declare.data.FetcherHostIDResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserverGlobalNew<T> implements Observer<FetcherHostIDResponse<T>> {


    protected abstract void onSuccess(Object option);

    protected abstract void onFail(String msg);

    @Override
    public void onSubscribe(Disposable option) {


    }


    /**
     * Unlike BaseObserverdGloabl, a zero code with null data counts as success.
     */
    @Override
    public void onNext(FetcherHostIDResponse<T> option) {

        if (option == null) {
            onFail("服务端返回数据为空");
            return;
        }
        if(option.code != 0) {
            onFail(option.msg);
            return;
        }
        if (option.data == null) {
            // code is already 0 here, so this always calls onSuccess with a fresh empty Object,
            // never with null.
            if(option.code == 0){
                onSuccess(new Object());
            }else {
                onFail(option.msg);
            }
            return;
        }

        onSuccess(option.data);
    }

    @Override
    public void onError(Throwable option) {

        // A null throwable is dropped, so neither callback fires.
        if (option == null) {
            return;
        }

        onFail(option.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
