package cn.elbefen.declare.net;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<FetcherResponse<T>> {


    protected abstract void onSuccess(Object option);

    protected abstract void onFail(String msg);

    @Override
    public void onSubscribe(Disposable option) {


    }


    /**
     * Success needs a non-null response, code 0 and non-null data; every other case goes to
     * onFail.
     */
    @Override
    public void onNext(FetcherResponse<T> option) {

        if (option == null) {
            onFail("服务端返回数据为空");
            return;
        }

        if(option.code != 0) {
            onFail(option.errmsg);
            return;
        }

        // A zero code with null data still fails, passing the server's errmsg.
        if (option.data == null) {
            onFail(option.errmsg);
            return;
        }

        onSuccess(option.data);
    }

    @Override
    public void onError(Throwable option) {

        if (option == null) {
            return;
        }

        onFail(option.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
