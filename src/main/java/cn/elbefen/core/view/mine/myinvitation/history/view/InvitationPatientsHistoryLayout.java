/*
 * Shows the patient invitation history as a paged list with pull-to-refresh, load-more and retry
 * from the load status view. Paging is by page number. A reload from resume, pull or retry sets
 * mPage to 1, each load-more increments it, and every request asks for 10 rows. Each reply goes
 * through updateDocInvitationPatientHisInfo, which stops the spinner, replaces or appends rows,
 * ends load-more on a short page, shows the empty or error view and puts the total on the marker
 * of tab 1. Requests are skipped when the logged-in user has no account id or tenant id, even
 * though the request carries only the page and its size.
 */
package cn.elbefen.core.view.mine.myinvitation.history.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.adapter.CardListItemAdapter;
import cn.elbefen.core.module.invitation.DocInvitationPatientHisInfoList;
import cn.elbefen.core.net.Request.DocInvitationPatientRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.base.IViewStateChangeListener;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.base.CustomTabLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class InvitationPatientsHistoryLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        IViewStateChangeListener,LoadStatusView.CallBack {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CardListItemAdapter mAdapter;
    private LoadStatusView mLoadStatus;

    /**
     * 1-based number of the last requested page; values above 1 make results append.
     */
    private int mPage = 1;
    private int mTotalItem = 0;

    private CustomTabLayout mCustomTabLayout;

    public InvitationPatientsHistoryLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public InvitationPatientsHistoryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InvitationPatientsHistoryLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_invitation_patients_history, this);
        mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLoadStatus = findViewById(R.id.load_status_view);
        mLoadStatus.setCallBack(this);

        mRecyclerView = findViewById(R.id.recycle_list);
        mAdapter = new CardListItemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setCustomTabLayout(CustomTabLayout tabLayout) {
        this.mCustomTabLayout = tabLayout;
    }

    @Override
    public void onResume() {
        getDocInvitationPatientHis();
    }

    @Override
    public void onLoadStatusRefresh() {
        // Retrying from the error or empty view reloads from page 1, the same as pull-to-refresh.
        getDocInvitationPatientHis();
    }

    @Override
    public void onRefresh() {
        getDocInvitationPatientHis();

    }

    @Override
    public void onLoadMoreRequested() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (TextUtils.isEmpty(userInfo.docAccountId) || TextUtils.isEmpty(userInfo.tenantId)) {
            return;
        }
        // Incremented before the request so it asks for the next page, e.g. page 2 after the first
        // load.
        mPage++;
        // Captured so the error handler can tell whether a later reload or load-more changed mPage
        // after this request.
        final int requestPage = mPage;
        mLoadStatus.hideAllStatusView();
        mSwipeRefreshLayout.setRefreshing(true);
        TitanDoctorNetUtil.getDocInvitationPatientHis(getContext(), new DocInvitationPatientRequest(String.valueOf(mPage), String.valueOf(10)), new IBaseCallBack() {
            @Override
            public void onSuccess(Object model) {
                updateDocInvitationPatientHisInfo((DocInvitationPatientHisInfoList) model);
            }

            @Override
            public void onError(String msg, int errorType, String resultCode) {
                // Rolls back only if mPage is unchanged since the request: a failed page 3 returns
                // to 2, but if a reload set it to 1 meanwhile it stays 1.
                if (mPage == requestPage) {
                    mPage--;
                }
                updateDocInvitationPatientHisInfo(null);
            }
        });
    }

    private void updateDocInvitationPatientHisInfo(DocInvitationPatientHisInfoList list) {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadStatus.hideAllStatusView();
        if (list != null) {
            mTotalItem = list.totalCount;
            // Replaces rows for page 1 and appends them for later pages.
            mAdapter.updateDocInvitationPatientHisList(5, list, mPage > 1 ? true : false);
            // A null row list counts as a short page; more than 9 rows means a full page of 10, so
            // loading more stays enabled.
            if (list.resultList != null && list.resultList.size() > 9) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
            if (mCustomTabLayout != null) {
                String totalStr = "";
                if (mTotalItem > 0) {
                    totalStr = String.valueOf(mTotalItem);
                }
                // Writes to the second tab; an empty string clears the marker when the total is
                // not positive.
                mCustomTabLayout.setTabCornerMarker(1, totalStr);
            }
            // A total of 0 clears the adapter rows and shows the empty view.
            if (mTotalItem == 0) {
                mAdapter.updateDocInvitationPatientHisList(5, null, false);
                mLoadStatus.showEmptyViewIfNeeded();
            }
        } else {
            // On failure only the error view is shown; the tab marker keeps its last value and
            // rows already in the adapter stay.
            mLoadStatus.showErrorViewIfNeeded();
        }
    }

    private void getDocInvitationPatientHis() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (TextUtils.isEmpty(userInfo.docAccountId) || TextUtils.isEmpty(userInfo.tenantId)) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        // Reset so the reply replaces the list; a failed reload leaves the page at 1.
        mPage = 1;
        TitanDoctorNetUtil.getDocInvitationPatientHis(getContext(), new DocInvitationPatientRequest(String.valueOf(mPage), String.valueOf(10)), new IBaseCallBack() {
            @Override
            public void onSuccess(Object model) {
                updateDocInvitationPatientHisInfo((DocInvitationPatientHisInfoList) model);
            }

            @Override
            public void onError(String msg, int errorType, String resultCode) {
                updateDocInvitationPatientHisInfo(null);
            }
        });
    }

}
