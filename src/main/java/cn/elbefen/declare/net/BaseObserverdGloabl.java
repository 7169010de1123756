package cn.elbefen.declare.net;

import cn.elbefen.declare.data.FetcherHostIDResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一的返回处理类
 * @param <T>
 */
public abstract class BaseObserverdGloabl<T> implements Observer<FetcherHostIDResponse<T>> {


    protected abstract void onSuccess(Object option);

    protected abstract void onFail(String msg);

    @Override
    public void onSubscribe(Disposable option) {


    }


    /**
     * Reads code and msg from FetcherHostIDResponse; success needs code 0 and non-null data.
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
        // A zero code with null data fails with msg, unlike BaseObserverGlobalNew.
        if (option.data == null) {
            onFail(option.msg);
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
