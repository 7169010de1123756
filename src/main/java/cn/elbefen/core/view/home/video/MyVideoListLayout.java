/*
 * A two-column, paged grid of the logged-in doctor's own videos, with pull-to-refresh, load-more,
 * an empty placeholder and an add-video button. getAuthorList reloads from page 1 and bumps
 * mLoadSeq, while onLoadMoreRequested fetches the next page and drops its reply if a reload
 * started meanwhile. Both paths end in onAuthorListData. That method applies the certification
 * gate, updates the adapter and total count, and flags videos that lack a fileId. Item taps are
 * relayed to an external listener, and an embedded praise-count layout is refreshed alongside the
 * list.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.Utils.net.VideoNetUtil;
import cn.elbefen.core.adapter.CardListItemAdapter;
import cn.elbefen.core.adapter.ColumTwoItemSpaceDecoration;
import cn.elbefen.core.module.video.VideoAuthorList;
import cn.elbefen.core.net.Request.AuthorVideoListRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.base.IViewStateChangeListener;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.tencentvideo.TCVideoRecordActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;
import cn.elbefen.uikit.popup.VideoMorePopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import cn.elbefen.sso.Constant;

public class MyVideoListLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadStatusView.CallBack, IViewStateChangeListener {
    private RecyclerView mRecyclerView;
    private CardListItemAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page currently shown, 1-based; reset to 1 by every reload and advanced by load-more.
     */
    private int mPage = 1;
    /**
     * Total count reported by the last successful response; load-more stops once the adapter holds
     * this many items.
     */
    private int mTotalItem = 0;
    /**
     * Generation counter for reloads; a load-more reply is applied only if no reload has bumped it
     * since that request was sent.
     */
    private int mLoadSeq = 0;
    private LoadStatusView mLoadStatus;
    private VideoMorePopup mVideoMorePopup;
    private MyVideoPraiseLayout mMyVideoPraiseLayout;
    private TextView button_add_video;
    private View video_empty;
    private TextView tv_video_describe;
    /**
     * When equal to "H5", first-page requests carry an extra "1" argument, and the adapter is told
     * the same value.
     */
    private String isH5="";

    /**
     * Requires initViews to have run, since it forwards the value to mAdapter.
     */
    public void setIsH5(String isH5) {
        this.isH5 = isH5;
        mAdapter.setIsH5(isH5);
    }

    /**
     * Called by the host screen on resume; it always reloads from page 1 and refreshes the praise
     * counts.
     */
    public void onResume() {
        getAuthorList();
        if (mMyVideoPraiseLayout != null) {
            mMyVideoPraiseLayout.onResume();
        }
    }

    public MyVideoListLayout(Context context) {
        super(context);
        initViews();
    }

    public MyVideoListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyVideoListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.layout_homemyvideolist, this);
        mLoadStatus = findViewById(R.id.load_status_view);
        mLoadStatus.setCallBack(this);
        video_empty = findViewById(R.id.video_empty);
        button_add_video = findViewById(R.id.button_add_video);
        mMyVideoPraiseLayout = findViewById(R.id.view_praise_count);
        tv_video_describe = findViewById(R.id.tv_video_describe);
        mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = findViewById(R.id.view_teletext_list);
        mAdapter = new CardListItemAdapter();

        mRecyclerView.setAdapter(mAdapter);
        // Spacing is set for a two-column grid, matching the span count of 2 on the next line.
        mRecyclerView.addItemDecoration(new ColumTwoItemSpaceDecoration(27));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        button_add_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recorder only opens when CheckPermissionUtil reports the permission;
                // otherwise the tap does nothing here.
                if (CheckPermissionUtil.hasPermission(getContext())) {
                    Intent intent = new Intent(MyVideoListLayout.this.getContext(), TCVideoRecordActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });

        mAdapter.setOnVideoItemListener(new CardListItemAdapter.OnVideoItemListener() {
            @Override
            public void onVideoItem(String videoItem) {
                if (mOnVideoItemListener != null) {
                    mOnVideoItemListener.onVideoItem(videoItem);
                }
            }
        });

    }

    @Override
    public void onLoadStatusRefresh() {
        getAuthorList();
    }

    private void getAuthorList() {
        // Casts the login service's user object to UserInfo, and a missing doctorId aborts
        // silently before any view state changes.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        String userId = userInfo.doctorId;

        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Clears old error and empty states and shows the spinner before the request, so only the
        // response decides what is visible.
        mLoadStatus.hideAllStatusView();
        video_empty.setVisibility(GONE);
        mSwipeRefreshLayout.setRefreshing(true);
        mPage = 1;
        // Bumping the counter invalidates any load-more request still in flight.
        mLoadSeq++;
        AuthorVideoListRequest request = null;
        if (isH5 != null && isH5.equals("H5")) {
            request = new AuthorVideoListRequest(userId, mPage, 10, "1");
        } else {
            request = new AuthorVideoListRequest(userId, mPage, 10);
        }
        // Unlike load-more, these callbacks do not check the sequence, so every reload reply is
        // applied. An error is passed on as null, which onAuthorListData shows as the error view.
        VideoNetUtil.authorList(getContext(), request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                onAuthorListData((VideoAuthorList) o);
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
                onAuthorListData(null);
            }
        });
    }

    @Override
    public void onRefresh() {
        getAuthorList();
        if (mMyVideoPraiseLayout != null) {
            mMyVideoPraiseLayout.getDateList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The praise counts are refreshed on every load-more request, even when no page is
        // fetched.
        if (mMyVideoPraiseLayout != null) {
            mMyVideoPraiseLayout.getDateList();
        }

        // Stops paging once the adapter holds the reported total. For example, 20 loaded of a
        // total of 20 ends paging. Before any data arrives, mTotalItem is 0, so this branch is
        // taken.
        if (mAdapter.getData().size() >= mTotalItem) {
            try {
                mAdapter.loadMoreEnd(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        String userId = userInfo.doctorId;

        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The page advances before the request is sent and rolls back if it fails.
        mPage++;
        mLoadStatus.hideAllStatusView();
        video_empty.setVisibility(GONE);
        mSwipeRefreshLayout.setRefreshing(true);

        AuthorVideoListRequest request = new AuthorVideoListRequest(userId, mPage, 10);
        // Captures the reload generation at send time so the callbacks can tell whether the list
        // was reloaded meanwhile.
        final int seq = mLoadSeq;
        VideoNetUtil.authorList(getContext(), request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // A stale reply is dropped entirely, leaving the spinner and page to the newer
                // reload.
                if (seq != mLoadSeq) {
                    return;
                }
                onAuthorListData((VideoAuthorList) o);
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
                if (seq != mLoadSeq) {
                    return;
                }
                // Together with the increment before the request, this leaves mPage on the last
                // page that loaded successfully.
                mPage--;
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
            }
        });
    }

    private void onAuthorListData(VideoAuthorList authorList) {
        // Shared by both paths: it stops the spinner and clears both placeholders before deciding
        // what to show.
        mSwipeRefreshLayout.setRefreshing(false);

        mLoadStatus.hideAllStatusView();
        video_empty.setVisibility(GONE);
        // The list is shown only when getCerStatus() returns STATUS_CERTIFICATION_SUCCESS. Any
        // other status shows the empty placeholder, whatever the data.
        if (Constant.STATUS_CERTIFICATION_SUCCESS == ApplicationImpl.getCerStatus()) {
            // A null list, whether from an error or an empty body, shows the error view and leaves
            // the adapter unchanged.
            if (authorList == null || authorList.resultList == null) {
                mLoadStatus.showErrorViewIfNeeded();
                return;
            }

            mTotalItem = authorList.totalCount;
            // The third argument is true only past page 1, which lets the adapter tell a first
            // page from a later one.
            mAdapter.updateVideoCard(10, authorList, mPage > 1);
            // A full page of 10 suggests more may follow. For example, 10 items keeps load-more
            // enabled, while 7 marks the end.
            if (authorList.resultList.size() > 9) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }

            if (mTotalItem > 0) {
                mLoadStatus.hideAllStatusView();
            }
            // A zero total clears the adapter with null and shows the empty placeholder instead of
            // the grid.
            if (mTotalItem == 0) {
                mAdapter.updateVideoCard(10, null, false);
                video_empty.setVisibility(VISIBLE);
            }

            //是否有缺少fileId的视频
            boolean missingFileId = false;
            // Only the current page is scanned, so the notice reflects the latest response rather
            // than every loaded page.
            for (int i = 0; i < authorList.resultList.size(); i++) {
                if (authorList.resultList.get(i).fileId == null || authorList.resultList.get(i).fileId.equals("")) {
                    missingFileId = true;
                }
            }
            if (missingFileId == true) {
                tv_video_describe.setVisibility(VISIBLE);
            } else {
                tv_video_describe.setVisibility(GONE);
            }
        } else {
            video_empty.setVisibility(VISIBLE);
        }

    }

    /**
     * Receives item taps relayed from the adapter; null means taps are ignored.
     */
    private OnVideoClickistener mOnVideoItemListener;

    public void setOnVideoItemListener(OnVideoClickistener listener) {
        mOnVideoItemListener = listener;
    }

    /**
     * Callback for a tapped video; the adapter supplies the item's string.
     */
    public interface OnVideoClickistener {
        void onVideoItem(String videoID);
    }
}
