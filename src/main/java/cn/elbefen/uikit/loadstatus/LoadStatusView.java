/*
 * A FrameLayout that inflates load_status_view into itself and switches between a loading layout
 * and two ViewStub layouts, error and empty, which are inflated on first use. Each show method
 * first hides all three layouts, inflates the stub it needs, then makes its own layout visible. A
 * ViewStub can be inflated only once, so the inflated layouts are cached in mLayoutEmpty and
 * mLayoutError and reused. Tapping the error layout hides it and the loading layout, then asks the
 * CallBack to refresh. Hiding the container also hides every status layout.
 */
package cn.elbefen.uikit.loadstatus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.elbefen.uikit.R;

/**
 * 封装页面切换到点击刷新等一系列流程
 */
public class LoadStatusView extends FrameLayout {
    private TextView mEmptyView;
    /**
     * The error and empty layouts stay null until their stub is inflated; the loading layout is
     * found directly in the inflated layout.
     */
    private View mLayoutError;
    private View mLayoutEmpty;
    private View mLayoutLoading;
    private CallBack mCallBack;

    /**
     * Looked up by initLoadStatusStubViews; the inflate helpers throw IllegalArgumentException if
     * the stub they need is still null.
     */
    private ViewStub mStubEmpty;
    private ViewStub mStubError;

    public LoadStatusView(Context context) {
        super(context);

        initView();
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LoadStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    public void setVisibility(int visibility) {
        // When the container becomes INVISIBLE or GONE, every status layout is hidden too, so
        // showing the container again shows none of them until a show method runs.
        super.setVisibility(visibility);

        if(visibility != VISIBLE) {
            hideAllStatusView();
        }

    }

    private void initView() {
        // Attaching to this lets initLoadStatusStubViews search the container itself for the
        // layout ids.
        inflate(getContext(), R.layout.load_status_view, this);

        initLoadStatusStubViews(this);
    }


    /**
     * 创建出各Layout布局，如 loading，error view，empty view;
     *
     * @param view
     */
    public void initLoadStatusStubViews(View view) {
        // A view without these ids leaves the fields null, and the later show calls then throw
        // from the inflate helpers.
        mLayoutLoading = view.findViewById(R.id.layout_loading);

        mStubEmpty = view.findViewById(R.id.layout_empty);
        mStubError = view.findViewById(R.id.layout_error);
    }


    /**
     * 显示错误界面
     */
    public void showErrorViewIfNeeded() {
        hideAllStatusView();

        // The error layout and its click listener are created only on the first call; later calls
        // reuse them.
        inflateErrorStubIfNeeded();

        mStubEmpty.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载中界面
     */
    public void showLoadingViewIfNeeded() {
        hideAllStatusView();

        // This also inflates the empty stub, so it throws if that stub was never found.
        inflateEmptyStubIfNeeded();

        // If the loading layout was not found, the method returns without showing anything.
        if (mLayoutLoading == null) {
            return;
        }
        if (mStubEmpty == null) {
            return;
        }
        mStubEmpty.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空信息
     */
    public void showEmptyViewIfNeeded() {
        hideAllStatusView();

        inflateEmptyStubIfNeeded();

        // The helper above guarantees that mLayoutEmpty is non-null here.
        mLayoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏所有状态布局
     */
    public void hideAllStatusView() {
        // Each helper skips layouts that were never inflated, so this works before any show call.
        hideErrorView();
        hideEmptyView();
        hideLoadingView();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    private void inflateEmptyStubIfNeeded() {
        if (mStubEmpty == null) {
            throw new IllegalArgumentException("initStubViews first.");
        }
        if (mLayoutEmpty == null) {
            mLayoutEmpty = mStubEmpty.inflate();
        }
    }

    private void inflateErrorStubIfNeeded() {
        // Continues only when the error stub was found; otherwise it throws.
        if ((mStubError != null && mLayoutLoading != null)
                || mStubError != null) {

            // initialize the error view.
            if (mLayoutError != null) {
                return;
            }

            mLayoutError = mStubError.inflate();
            mLayoutError.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both layouts are hidden before the CallBack, if set, is told to refresh.
                    mLayoutError.setVisibility(View.GONE);
                    mLayoutLoading.setVisibility(View.GONE);

                    if (mCallBack != null) {
                        mCallBack.onLoadStatusRefresh();
                    }
                }
            });
        } else {
            throw new IllegalArgumentException("initStubViews first.");
        }
    }

    private void hideErrorView() {
        // The visibility check means a layout that is already hidden is not touched again.
        if (mLayoutError != null && mLayoutError.getVisibility() == VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        if (mLayoutEmpty != null && mLayoutEmpty.getVisibility() == VISIBLE) {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    private void hideLoadingView() {
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }


    /**
     * Notified when the user taps the error layout.
     */
    public interface CallBack {
        public void onLoadStatusRefresh();
    }
}
