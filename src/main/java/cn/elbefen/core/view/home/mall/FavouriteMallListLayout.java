/*
 * Shows the user's favourite mall items in a paged list with pull-to-refresh and a keyword search
 * box. Each refresh path (attach, swipe, retry, clear, keyboard search, debounced typing and a
 * cancel-collect event) calls getFavouriteList, which resets to page 1, while onLoadMoreRequested
 * fetches the next page. Both send the current keyword and pass the response, or null, to
 * onMallList. mPage and mTotalItem are shared between these calls, and onMallList fills the
 * adapter only when the certification status is successful.
 */
package cn.elbefen.core.view.home.mall;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.MallNetUtil;
import cn.elbefen.core.adapter.MallListItemAdapter;
import cn.elbefen.core.module.mall.RecommendMallInfoList;
import cn.elbefen.core.net.Request.MallListRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import cn.elbefen.sso.Constant;

/**
 * @Description 收藏商品列表
 */
public class FavouriteMallListLayout extends FrameLayout
        implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,LoadStatusView.CallBack {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MallListItemAdapter mAdapter;
    private LoadStatusView mLoadStatus;
    private EditText mSearchInput;
    private ImageView mSearch;
    private ImageView mSearchClear;

    /**
     * Set through setType; only the value 2 changes anything, switching the adapter type passed to
     * updateMallList from 2 to 3.
     */
    private int type;

    /**
     * Current page, starting at 1; reset by getFavouriteList and advanced by onLoadMoreRequested.
     */
    private int mPage = 1;
    /**
     * Total count from the last successful response; load-more stops once the adapter holds this
     * many items.
     */
    private int mTotalItem = 0;
    private Handler mHandler = new Handler();
    /**
     * Debounced search task, posted on mHandler when the text changes.
     */
    private Runnable mSearchRunnable = new SearchRunnable();

    public FavouriteMallListLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FavouriteMallListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FavouriteMallListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated into this FrameLayout itself, so the findViewById calls below
        // search the inflated layout.
        inflate(getContext(), R.layout.layout_mall, this);

        mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLoadStatus = findViewById(R.id.load_status_view);
        mLoadStatus.setCallBack(this);

        mRecyclerView = findViewById(R.id.recycle_list);

        mAdapter = new MallListItemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSearchInput = findViewById(R.id.txt_search_input);
        mSearch = findViewById(R.id.iv_search);
        mSearchClear = findViewById(R.id.search_clear);


        mSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSearchClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchInput.setText("");
                //重新搜索
                getFavouriteList();
            }
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //延迟1秒执行,
                mHandler.removeCallbacks(mSearchRunnable);
                // Removing the pending run first means each keystroke restarts the one-second
                // timer; keys at 0 ms and 600 ms give a single search at 1600 ms.
                mHandler.postDelayed(mSearchRunnable,1000);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //EditText编辑框的搜索回车事件
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; other actions return false so the
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    getFavouriteList();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 设置列表数据类型
     * @param Type
     */
    public void setType(int Type) {
        type = Type;
    }

    @Override
    public void onLoadStatusRefresh() {

        getFavouriteList();
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow ties the subscription to the
        // window lifetime; attaching also loads the first page.
        EventBus.getDefault().register(this);


        //加载自己的数据
        getFavouriteList();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending debounced search so that it cannot start a request after the view
        // leaves the window.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * SwipeRefreshLayout  刷新
     */
    @Override
    public void onRefresh() {
        getFavouriteList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        // With a page size of 10 and a total of 25, pages 1 to 3 bring the adapter to 25 items,
        // and the next call ends loading here instead of asking for page 4.
        if (mAdapter.getData().size() >= mTotalItem) {
            try {
                mAdapter.loadMoreEnd();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        //页数+1、去掉加载错误以及无网络或空数据的视图、进入刷新，开始请求数据
        mPage++;
        mLoadStatus.hideAllStatusView();
        mSwipeRefreshLayout.setRefreshing(true);

        String keyword = mSearchInput.getText().toString();
        if(TextUtils.isEmpty(keyword)){
            keyword = "";
        }

        // Requests 10 items per page, which matches the size > 9 test in onMallList.
        MallNetUtil.favouriteList(new MallListRequest(mPage, 10,keyword), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                onMallList((RecommendMallInfoList) o);
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
                // Undoes the increment so the next load-more retries the same page.
                mPage--;
                onMallList(null);
            }
        });

    }

    public void onMallList(RecommendMallInfoList mallInfoList) {
        // The adapter type is 2 by default and 3 when type is 2.
        int adapterType = 2;

        {
            if (2 == type) {
                adapterType = 3;
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadStatus.hideAllStatusView();
        // The list is only filled when getCerStatus() returns STATUS_CERTIFICATION_SUCCESS; any
        // other value shows the empty view, whatever the response was.
        if(Constant.STATUS_CERTIFICATION_SUCCESS == ApplicationImpl.getCerStatus()) {
            if (mallInfoList != null) {
                mTotalItem = mallInfoList.totalCount;
                // Passes mPage > 1, which is false for every getFavouriteList result and true for
                // later load-more pages.
                mAdapter.updateMallList(adapterType, mallInfoList, mPage > 1, 1,null);
                // A full page of 10 results means more may follow; a shorter page, such as 4
                // items, marks loading as finished.
                if (mallInfoList.resultList.size() > 9) {
                    mAdapter.loadMoreComplete();
                } else
                    mAdapter.loadMoreEnd();

                // A total of zero clears the list by passing null and shows the empty view
                // instead.
                if(mTotalItem == 0){
                    //清空列表
                    mAdapter.updateMallList(adapterType,null,false,1,null);
                    mLoadStatus.showEmptyViewIfNeeded();
                }
            } else {
                // A null list comes from a failed request, so the error view is offered.
                mLoadStatus.showErrorViewIfNeeded();
            }
        } else {
            mLoadStatus.showEmptyViewIfNeeded();
        }
    }


    private void getFavouriteList(){
        mLoadStatus.hideAllStatusView();
        mSwipeRefreshLayout.setRefreshing(true);
        // Restarts paging so that a refresh or a new keyword replaces the list from page 1.
        mPage = 1;

        // The keyword is read at request time, so every refresh path uses whatever the box holds.
        String keyword = mSearchInput.getText().toString();
        if(TextUtils.isEmpty(keyword)){
            keyword = "";
        }
        MallNetUtil.favouriteList(new MallListRequest(mPage, 10,keyword), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                onMallList((RecommendMallInfoList) o);
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
                // No page needs restoring here, because mPage is already 1.
                onMallList(null);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent notifyEvent) {

        // Finishing assumes this view's context is a BaseActivity; a cancel-collect event reloads
        // from page 1 so the removed item disappears.
        if ("MSG_TYPE_MALLLIST_FINISH".equals(notifyEvent.getMsg())) {
            ((BaseActivity) getContext()).finish();
        }else if("MSG_TYPE_CANCELCOLLECT".equals(notifyEvent.getMsg())){
            //取消收藏
            getFavouriteList();
        }
    }

    /**
     * Posted by the text watcher to run the search again from page 1.
     */
    class SearchRunnable implements Runnable{

        @Override
        public void run() {
            //重新搜索
            getFavouriteList();
        }
    }
}
