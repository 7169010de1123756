/*
 * Shows the current user's doctor invitation history as a paged list with pull-to-refresh and
 * load-more. A full reload on resume or pull sets mOffset to 0 and requests 10 rows. Each
 * load-more advances mOffset by 10 and requests the next 10. Both paths end in
 * updateDocInvitationDocHisInfo, which stops the spinner, replaces or appends adapter rows,
 * decides whether more pages exist, shows the empty or error view and writes the total to the
 * marker of tab 0. No request is sent while the logged-in user lacks an account id or a tenant id.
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
import cn.elbefen.core.module.invitation.DocInvitationDocHisInfoList;
import cn.elbefen.core.net.Request.DocInvitationHisRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.base.IViewStateChangeListener;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.base.CustomTabLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class InvitationDoctorsHistoryLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        IViewStateChangeListener,LoadStatusView.CallBack {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CardListItemAdapter mAdapter;
    private LoadStatusView mLoadStatus;

    /**
     * Row offset of the last requested page, in steps of the page size 10; 0 means the first page,
     * and 10 or more makes results append instead of replace.
     */
    private int mOffset = 0;
    private int mTotalItem = 0;

    private CustomTabLayout mCustomTabLayout;

    public InvitationDoctorsHistoryLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public InvitationDoctorsHistoryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InvitationDoctorsHistoryLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_invitation_doctors_history, this);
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

    /**
     * When this is not set, results still load but no tab count is shown.
     */
    public void setCustomTabLayout(CustomTabLayout tabLayout) {
        this.mCustomTabLayout = tabLayout;
    }

    @Override
    public void onResume() {
        getDocInvitationDocHis();
    }

    /**
     * Left empty, so retrying from the load status view sends no request; pull-to-refresh reloads.
     */
    @Override
    public void onLoadStatusRefresh() {
    }

    @Override
    public void onRefresh() {
        getDocInvitationDocHis();
    }

    @Override
    public void onLoadMoreRequested() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (TextUtils.isEmpty(userInfo.docAccountId) || TextUtils.isEmpty(userInfo.tenantId)) {
            return;
        }
        // Advanced before the request so it asks for the next page; from 10 it requests rows
        // starting at 20.
        mOffset +=10;
        // Captured so the error handler can tell whether a refresh or another load-more has
        // changed mOffset since this request was sent.
        final int requestOffset = mOffset;
        mLoadStatus.hideAllStatusView();
        mSwipeRefreshLayout.setRefreshing(true);
        TitanDoctorNetUtil.getDocInvitationDocHis(getContext(), new DocInvitationHisRequest(userInfo.docAccountId, userInfo.tenantId, String.valueOf(mOffset), String.valueOf(10)), new IBaseCallBack() {
            @Override
            public void onSuccess(Object model) {
                updateDocInvitationDocHisInfo((DocInvitationDocHisInfoList) model);
            }

            @Override
            public void onError(String msg, int errorType, String resultCode) {
                // Rolls back only if mOffset still holds this request's value: a failed load from
                // 10 to 20 returns to 10, but if a refresh reset it to 0 meanwhile it stays 0.
                if (mOffset == requestOffset) {
                    mOffset -= 10;
                }
                updateDocInvitationDocHisInfo(null);
            }
        });
    }

    private void updateDocInvitationDocHisInfo(DocInvitationDocHisInfoList list) {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadStatus.hideAllStatusView();
        if (list != null) {
            mTotalItem = list.totalCount;
            // Appends when mOffset is 10 or more (a load-more page) and replaces when it is 0 (a
            // reload).
            mAdapter.updateDocInvitationDocHisList(4, list, mOffset < 10 ? false : true);

            // A null row list shows the empty view and returns before the load-more state and the
            // tab marker are updated.
            if (list.resultList == null) {
                mLoadStatus.showEmptyViewIfNeeded();
                return;
            }
            // More than 9 rows means a full page of 10, so another page may exist; a shorter page
            // ends load-more.
            if (list.resultList.size() > 9) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
            if (mCustomTabLayout != null) {
                String totalStr = "";
                // An empty string clears the marker when the total is 0 or negative.
                if (mTotalItem > 0) {
                    totalStr = String.valueOf(mTotalItem);
                }
                mCustomTabLayout.setTabCornerMarker(0, totalStr);
            }
            // A total of 0 clears the rows just passed to the adapter and shows the empty view.
            if (mTotalItem == 0) {
                mAdapter.updateDocInvitationDocHisList(4, null, false);
                mLoadStatus.showEmptyViewIfNeeded();
            }
        } else {
            // On failure the tab count is cleared and the error view shown, while rows already in
            // the adapter stay.
            if (mCustomTabLayout != null) {
                mCustomTabLayout.setTabCornerMarker(0,"");
            }
            mLoadStatus.showErrorViewIfNeeded();
        }
    }

    private void getDocInvitationDocHis() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (TextUtils.isEmpty(userInfo.docAccountId) || TextUtils.isEmpty(userInfo.tenantId)) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        // Reset before the request so the reply replaces the list; on failure there is no offset
        // to roll back.
        mOffset = 0;
        TitanDoctorNetUtil.getDocInvitationDocHis(getContext(), new DocInvitationHisRequest(userInfo.docAccountId, userInfo.tenantId, String.valueOf(mOffset), String.valueOf(10)), new IBaseCallBack() {
            @Override
            public void onSuccess(Object model) {
                updateDocInvitationDocHisInfo((DocInvitationDocHisInfoList) model);
            }

            @Override
            public void onError(String msg, int errorType, String resultCode) {
                updateDocInvitationDocHisInfo(null);
            }
        });
    }

}
