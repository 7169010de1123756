/*
 * Holds the attached view only through a weak reference, so getView can return null once the view
 * is detached or has been garbage collected.
 */
package cn.elbefen.framework.mvp.presenter;

import cn.elbefen.framework.mvp.view.IMvpView;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有 View 的 Presenter
 */
public class MvpPresenter<V extends IMvpView> implements IMvpPresenter<V> {

	private WeakReference<V> viewRef;

	@Override
	public void attachView(V mvpView) {
		viewRef = new WeakReference<V>(mvpView);
	}

	public V getView() {
		return viewRef == null ? null : viewRef.get();
	}

	public boolean isViewAttached() {
		return viewRef != null && viewRef.get() != null;
	}

	/**
	 * Clears the reference the same way whatever retainInstance is; a second call finds viewRef
	 * null and does nothing.
	 */
	@Override
	public void detachView(boolean retainInstance) {
		if (viewRef != null) {
			viewRef.clear();
			viewRef = null;
		}
	}

}
