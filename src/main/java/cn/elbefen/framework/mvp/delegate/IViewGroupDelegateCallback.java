package cn.elbefen.framework.mvp.delegate;

import android.content.Context;
import android.os.Parcelable;

import cn.elbefen.framework.mvp.presenter.IMvpPresenter;
import cn.elbefen.framework.mvp.view.IMvpView;

/**
 *  M{@link Model}的 View 与P{@link Presenter}的 View 必须实现此接口与之交互。
 *
 */
public interface IViewGroupDelegateCallback<V extends IMvpView, P extends IMvpPresenter<V>> extends IMvpDelegateCallback<V, P>{

	
	/**
	 * 获取contex
	 * 
	 * @return
	 */
	Context getContext();

	/**
	 * onRestore调用super
	 * 
	 * @param state
	 */
	void superOnRestoreInstanceState(Parcelable state);

	/**
	 * onSave调用super
	 * 
	 * @return
	 */
	Parcelable superOnSaveInstanceState();
	
}
