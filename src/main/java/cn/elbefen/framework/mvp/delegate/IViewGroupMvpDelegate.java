package cn.elbefen.framework.mvp.delegate;

import android.os.Parcelable;

import cn.elbefen.framework.mvp.presenter.IMvpPresenter;
import cn.elbefen.framework.mvp.view.IMvpView;

/**
 * Lifecycle hooks a ViewGroup forwards to its delegate. Each must be called from the matching
 * ViewGroup callback so the presenter is attached, detached and restored with the view.
 */
public interface IViewGroupMvpDelegate<V extends IMvpView, P extends IMvpPresenter<V>> {

    /**
     *   在实现了{@link IViewGroupDelegateCallback}接口的 ViewGroup 的 onRestoreInstanceState 中调用
     *
     * @param state
     */
    void onRestoreInstanceState(Parcelable state);

    /**
     *  在实现了{@link IViewGroupDelegateCallback}接口的 ViewGroup 的 onSaveInstanceState 中调用
     * 
     * @return
     */
    Parcelable onSaveInstanceState();

    /**
     *  在实现了{@link IViewGroupDelegateCallback}接口的 ViewGroup 的 onAttachedToWindow 中调用
     */
    void onAttachedToWindow();

    /**
     *  在实现了{@link IViewGroupDelegateCallback}接口的 ViewGroup 的 onDetachedFromWindow 中调用
     */
    void onDetachedFromWindow();

}
