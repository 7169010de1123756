/*
 * FrameLayout base that ties a presenter's lifetime to window attachment through a lazily built
 * delegate. On attach, the delegate creates a presenter if none is set and attaches this view to
 * it. On detach, it detaches the view and, unless retention is on, drops the presenter so the next
 * attach creates a fresh one. Saving and restoring state go through the same delegate, which calls
 * straight back to FrameLayout. Subclasses supply createPresenter, and this view is cast to V.
 */
package cn.elbefen.framework.mvp;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.framework.mvp.delegate.IViewGroupDelegateCallback;
import cn.elbefen.framework.mvp.delegate.IViewGroupMvpDelegate;
import cn.elbefen.framework.mvp.presenter.IMvpPresenter;
import cn.elbefen.framework.mvp.view.IMvpView;

/**
 * FrameLayout 的 MVP 基类：挂到窗口时创建并绑定 Presenter，离开窗口时解绑。
 */
public abstract class MvpFrameLayout<V extends IMvpView, P extends IMvpPresenter<V>> extends FrameLayout
        implements IViewGroupDelegateCallback<V, P>, IMvpView {

    /**
     * The only place the presenter is stored. It is null before the first attach and again after a
     * non-retaining detach.
     */
    protected P mPresenter;
    /**
     * When true, detaching keeps the presenter so a later attach reuses it. It is false by
     * default.
     */
    private boolean mRetainInstance = false;
    private IViewGroupMvpDelegate<V, P> mMvpDelegate;

    public MvpFrameLayout(Context context) {
        super(context);
    }

    public MvpFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Built on first use and then cached. Its callbacks reach the presenter only through
     * getPresenter and setPresenter, so overriding those changes where the presenter is kept.
     */
    protected IViewGroupMvpDelegate<V, P> getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new IViewGroupMvpDelegate<V, P>() {
                @Override
                public void onRestoreInstanceState(Parcelable state) {
                    superOnRestoreInstanceState(state);
                }

                @Override
                public Parcelable onSaveInstanceState() {
                    return superOnSaveInstanceState();
                }

                @Override
                public void onAttachedToWindow() {
                    P presenter = getPresenter();
                    if (presenter == null) {
                        // A presenter is created only when none is held, so a retained one
                        // survives a detach and re-attach.
                        presenter = createPresenter();
                        setPresenter(presenter);
                    }
                    // createPresenter may return null, in which case no view is attached.
                    if (presenter != null) {
                        presenter.attachView(getMvpView());
                    }
                }

                @Override
                public void onDetachedFromWindow() {
                    P presenter = getPresenter();
                    if (presenter != null) {
                        // The retain flag is passed to the presenter and also decides whether the
                        // field is cleared, so it must be set before detach to take effect.
                        presenter.detachView(shouldInstanceBeRetained());
                        if (!shouldInstanceBeRetained()) {
                            setPresenter(null);
                        }
                    }
                }
            };
        }
        return mMvpDelegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getMvpDelegate().onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getMvpDelegate().onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Goes through the delegate, which returns FrameLayout's own saved state unchanged.
        return getMvpDelegate().onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        getMvpDelegate().onRestoreInstanceState(state);
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // Unchecked cast; it holds only when the concrete subclass implements V.
        return (V) this;
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return mRetainInstance;
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
        this.mRetainInstance = retainInstance;
    }

    @Override
    public boolean isRetainInstance() {
        return mRetainInstance;
    }

    @Override
    public void superOnRestoreInstanceState(Parcelable state) {
        // Exposes FrameLayout's own implementation so the delegate can reach it without recursing
        // into the overrides above.
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable superOnSaveInstanceState() {
        return super.onSaveInstanceState();
    }
}
