/*
 * Lists the logged-in doctor's teletext consultation cards in pages of 10, with pull-to-refresh,
 * load-more and a search entry that opens SearchActivity. Each attach to a window and each pull
 * reloads page 1; load-more requests the next page until the adapter holds the server's
 * totalCount. Both requests go through PatientNetUtil with the doctor's id and a method list
 * containing 5, and both end in onPatientListByDoc. That handler shows results only when the
 * certification status equals the success constant, otherwise the empty view.
 */
package cn.elbefen.core.view.home.teletext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.activity.SearchActivity;
import cn.elbefen.core.adapter.CardListItemAdapter;
import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.net.Request.TeletextCardListRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import cn.elbefen.sso.Constant;

public class TeletextOrderLayout extends FrameLayout
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadStatusView.CallBack {

    private CardListItemAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadStatusView mLoadStatus;

    /**
     * mPage is the last page requested; mTotalItem is the totalCount reported by the server, not a
     * sum of loaded pages.
     */
    private int mPage = 1;
    private int mTotalItem = 0;

    public TeletextOrderLayout(Context context) {
        super(context);
        initViews();
    }

    public TeletextOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TeletextOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_teletext_order, this);

        mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLoadStatus = findViewById(R.id.load_status_view);
        mLoadStatus.setCallBack(this);

        mRecyclerView = findViewById(R.id.recycle_list);

        mAdapter = new CardListItemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // The empty view is requested here and stays until a request starts and calls
        // hideAllStatusView.
        mLoadStatus.showEmptyViewIfNeeded();
        findViewById(R.id.view_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra(SearchActivity.OPEN_FROM, SearchActivity.SEARCH_FROM_TEXLETEXT);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach reloads from page 1, so removing and re-adding this view refetches the
        // list.
        getGraphicInquiriesList();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onRefresh() {
        getGraphicInquiriesList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging ends once the adapter holds the server total. Example: totalCount 23 with 20 rows
        // loaded requests page 3; with 23 loaded it ends. Before any response mTotalItem is 0, so
        // any call ends paging.
        if (mAdapter.getData().size() >= mTotalItem) {
            try{
                mAdapter.loadMoreEnd();
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String doctorId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
            // With no doctor id nothing is sent and mPage is left unchanged.
            if (!TextUtils.isEmpty(doctorId)) {
                mPage++;
                mLoadStatus.hideAllStatusView();
                mSwipeRefreshLayout.setRefreshing(true);
                ArrayList<Integer> methodList = new ArrayList<>();
                methodList.add(5);
                PatientNetUtil.getGraphicInquiriesList(new TeletextCardListRequest(doctorId,String.valueOf(mPage),String.valueOf(10),methodList), new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        onPatientListByDoc((TeletextCardInfoList) o);
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode, String errorHeader) {
                        // Undoes the increment so the next load-more asks for the same page again.
                        mPage--;
                        onPatientListByDoc(null);
                    }
                });
            }
        }
    }

    private void onPatientListByDoc(TeletextCardInfoList pageList) {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadStatus.hideAllStatusView();
        // Results are shown only when getCerStatus() returns STATUS_CERTIFICATION_SUCCESS. Any
        // other status shows the empty view, even after a successful response.
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS) {
            if (pageList != null) {
                // totalCount overwrites the previous total on every page, and it drives the end
                // check in onLoadMoreRequested.
                mTotalItem = pageList.totalCount;
                // Appends for pages after the first and replaces the list on page 1.
                mAdapter.updateCommonCardList(2, pageList, mPage > 1);
                // Fewer than 10 results means the last page arrived.
                if (pageList.resultList.size() > 9) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                if (mTotalItem == 0) {
                    mAdapter.updateCommonCardList(2, null, false);
                    mLoadStatus.showEmptyViewIfNeeded();
                }
            } else {
                // A null list comes from a failed request and shows the error view, not the empty
                // one.
                mLoadStatus.showErrorViewIfNeeded();
            }
        } else {
            mLoadStatus.showEmptyViewIfNeeded();
        }
    }

    @Override
    public void onLoadStatusRefresh() {

    }

    private void getGraphicInquiriesList() {
        String doctorId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        // Without a doctor id no request is made; only the refresh spinner started by a pull is
        // stopped, and the current rows stay.
        if (!TextUtils.isEmpty(doctorId)) {
            mLoadStatus.hideAllStatusView();
            mSwipeRefreshLayout.setRefreshing(true);
            // Resetting before the request makes onPatientListByDoc replace the list instead of
            // appending.
            mPage = 1;
            ArrayList<Integer> methodList = new ArrayList<>();
            methodList.add(5);
            PatientNetUtil.getGraphicInquiriesList(new TeletextCardListRequest(doctorId,String.valueOf(mPage),String.valueOf(10),methodList), new IBaseCallBack() {
                @Override
                public void onSuccess(Object o) {
                    onPatientListByDoc((TeletextCardInfoList) o);
                }

                @Override
                public void onError(String errorMsg, int errorCode, String errorHeader) {
                    onPatientListByDoc(null);
                }
            });
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
