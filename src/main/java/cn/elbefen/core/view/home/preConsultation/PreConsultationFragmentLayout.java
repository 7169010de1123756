/*
 * Shows one category of pre-consultation records as a paged list inside a pull-to-refresh
 * container, with a load-status view for empty results. A refresh, from onResume or a pull, resets
 * to page 1 and requests 10 items, and reaching the list end asks for the next page. Both paths
 * hand the response to updatePreConsultationInfo, which replaces or appends rows, ends or
 * continues paging, and writes the running total onto tab 0 of an optional tab layout. setCategory
 * must be called before the first load, since category is sent with every request.
 */
package cn.elbefen.core.view.home.preConsultation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.activity.PreConsultatioinActivity;
import cn.elbefen.core.adapter.PreConsultationListItemAdapter;
import cn.elbefen.core.module.preConsultation.PreConsultationInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.base.IViewStateChangeListener;
import cn.elbefen.framework.base.CustomTabLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 *  预诊
 */
public class PreConsultationFragmentLayout extends FrameLayout implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadStatusView.CallBack, IViewStateChangeListener {
    private PreConsultationListItemAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadStatusView mLoadStatus;
    private CustomTabLayout mCustomTabLayout;

    /**
     * Paging state: mPage is the last page requested, starting at 1. mTotalItem is the number of
     * items loaded so far across all pages.
     */
    private int mPage = 1;
    private int mTotalItem = 0;
    /**
     * Request filter strings: category stays null until setCategory runs, and deptId is read from
     * the hosting activity once, at construction.
     */
    private String category;
    private String deptId;

    public PreConsultationFragmentLayout(Context context) {
        super(context);
        initViews();
    }

    public PreConsultationFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PreConsultationFragmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCategory(int category) {
        this.category = String.valueOf(category);
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_preconsultation_fragment, this);
        // The view only works inside PreConsultatioinActivity; any other context makes this cast
        // throw during construction.
        deptId = ((PreConsultatioinActivity) getContext()).getDeptId();

        mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLoadStatus = findViewById(R.id.load_status_view);
        mLoadStatus.setCallBack(this);

        mRecyclerView = findViewById(R.id.recycle_list);

        mAdapter = new PreConsultationListItemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registers this layout so the adapter calls onLoadMoreRequested when the list scrolls to
        // its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setCustomTabLayout(CustomTabLayout tabLayout) {
        mCustomTabLayout = tabLayout;
    }

    /**
     * Not a framework callback; the host has to call it, and each call reloads from page 1.
     */
    public void onResume() {
        getPreConsultationList();
    }

    @Override
    public void onRefresh() {
        getPreConsultationList();
    }

    @Override
    public void onLoadMoreRequested() {
        // No further request is sent once the adapter holds fewer items than full pages of 10
        // would give. An exception from loadMoreEnd is printed and ignored.
        if (mAdapter.getData().size() < mPage * 10) {
            try{
                mAdapter.loadMoreEnd();
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Example: page 1 returned 10 items, so size 10 is not below 1*10, mPage becomes 2 and
            // page 2 is requested. If that page brings 4 items, size 14 is below 20 and the next
            // call ends paging.
            mPage++;
            mLoadStatus.hideAllStatusView();
            mSwipeRefreshLayout.setRefreshing(true);
            TeletextNetUtil.getPreConsultationList(category, mPage, 10, deptId, new IBaseCallBack() {
                @Override
                public void onSuccess(Object o) {
                    updatePreConsultationInfo((List<PreConsultationInfo>) o);
                }
                @Override
                public void onError(String errorMsg, int errorCode, String errorHeader) {
                    // A failed request is passed on as null, which shows the empty view.
                    updatePreConsultationInfo(null);
                }
            });
        }
    }

    private void updatePreConsultationInfo(List<PreConsultationInfo> pageList) {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadStatus.hideAllStatusView();
        if (pageList != null) {
            // Page 1 replaces the running count and later pages add to it, e.g. 10 then 4 gives
            // 14.
            mTotalItem = mPage > 1 ? mTotalItem + pageList.size() : pageList.size();
            // The last argument makes the adapter append for pages after the first and replace the
            // list on page 1.
            mAdapter.updatePreConsultationList(1, pageList, mPage > 1);
            // A page of at least 10 items means more may follow; a shorter one ends load-more.
            if (pageList.size() > 9) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
            if (mCustomTabLayout != null) {
                // A zero total clears the marker text instead of showing 0.
                String total = mTotalItem > 0 ? String.valueOf(mTotalItem) : "";
                mCustomTabLayout.setTabCornerMarker(0, total);
            }
            if (mTotalItem == 0) {
                // With nothing loaded, the adapter data is cleared before the empty view is shown.
                mAdapter.updatePreConsultationList(1, null, false);
                mLoadStatus.showEmptyViewIfNeeded();
            }
        } else {
            mLoadStatus.showEmptyViewIfNeeded();
        }
    }

    private void getPreConsultationList() {
        mSwipeRefreshLayout.setRefreshing(true);
        // Resetting mPage before the request makes updatePreConsultationInfo treat the response as
        // page 1 and replace the list.
        mPage = 1;
        TeletextNetUtil.getPreConsultationList(category, 1, 10, deptId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                updatePreConsultationInfo((List<PreConsultationInfo>) o);
            }

            @Override
            public void onError(String errorMsg, int errorCode, String errorHeader) {
                updatePreConsultationInfo(null);
            }
        });
    }

    @Override
    public void onLoadStatusRefresh() {

    }
}
