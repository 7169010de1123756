/*
 * Extends the weak-reference presenter with one shared set of RxJava disposables. Subclasses add
 * their streams in subscribe, which runs on every attach. Every detach or reSubscribe clears them.
 */
package cn.elbefen.framework.mvp.presenter;

import cn.elbefen.framework.mvp.view.IMvpView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class RxMvpPresenter<V extends IMvpView> extends MvpPresenter<V> {

    protected CompositeDisposable compositeSubscription = new CompositeDisposable();

    /**
     * clear disposes the current streams but leaves the container usable, so the same instance can
     * be filled again on the next attach.
     */
    public void unsubscribe() {
        compositeSubscription.clear();
    }

    public void reSubscribe() {
        unsubscribe();
        subscribe(compositeSubscription);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // Runs after the view reference is set, so subscribe can already reach getView.
        subscribe(compositeSubscription);
    }

    protected abstract void subscribe(CompositeDisposable compositeSubscription);

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        unsubscribe();
    }

}
