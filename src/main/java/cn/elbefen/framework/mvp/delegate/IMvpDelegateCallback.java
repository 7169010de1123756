package cn.elbefen.framework.mvp.delegate;

import cn.elbefen.framework.mvp.presenter.IMvpPresenter;
import cn.elbefen.framework.mvp.view.IMvpView;

/**
 *  M{@link Model}的 View 与P{@link Presenter}的 View 必须实现此接口与之交互。
 *
 */
public interface IMvpDelegateCallback<V extends IMvpView, P extends IMvpPresenter<V>> {

	/**
	 * 创建Presenter
	 * 
	 * @return
	 */
	P createPresenter();

	/**
	 * 获取P{@link Presenter}
	 * 
	 * @return
	 */
	P getPresenter();

	/**
	 * 设置P{@link Presenter}
	 * 
	 * @param presenter
	 */
	void setPresenter(P presenter);

	/**
	 * 获取M{@link Model}的 View 用户交互
	 * 
	 * @return
	 */
	V getMvpView();

	/**
	 * 是否将P实例复用,即重启Activity不销毁Presenter
	 * 
	 * @return
	 */
	boolean shouldInstanceBeRetained();
	
	/**
	 * 是否将P实例复用,即重启Activity不销毁Presenter
	 * 
	 * @param retainInstance
	 */
	void setRetainInstance(boolean retainInstance);
	
	/**
	 * 是否将P实例复用,即重启Activity不销毁Presenter
	 * 
	 * @return
	 */
	boolean isRetainInstance();
}
