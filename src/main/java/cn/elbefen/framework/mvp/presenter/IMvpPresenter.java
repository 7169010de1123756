package cn.elbefen.framework.mvp.presenter;

import cn.elbefen.framework.mvp.view.IMvpView;

/**
 * Presenter contract: attachView binds a view; detachView releases it when the view is destroyed.
 */
public interface IMvpPresenter<V extends IMvpView> {

	/**
	 *  将 P{@link Presenter} 与 M{@link Model} 的 View 绑定
	 * 
	 * @param mvpView
	 */
	void attachView(V mvpView);

	/**
	 * 当View被销毁时{@link Activity#onDestroy()},请call {@link #detachView(boolean)}.
	 * 
	 * @param retainInstance
	 */
	void detachView(boolean retainInstance);

}
