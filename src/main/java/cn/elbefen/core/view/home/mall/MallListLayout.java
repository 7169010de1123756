/*
 * Lists mall products page by page with pull-to-refresh, load-more and a debounced keyword search.
 * Each full reload resets the page to 1 and drops responses whose keyword no longer matches the
 * search box, while load-more raises the page and rolls it back on failure. Both paths feed
 * onMallList, which checks the user's access, updates the adapter and decides whether more pages
 * remain. The view registers with EventBus while attached so it can finish its activity when the
 * detail page sends a product, and its send button posts every item the adapter returns before
 * finishing the activity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.MallNetUtil;
import cn.elbefen.core.adapter.MallListItemAdapter;
import cn.elbefen.core.module.mall.RecommendMallInfo;
import cn.elbefen.core.module.mall.RecommendMallInfoList;
import cn.elbefen.core.net.Request.MallListRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.base.IItemClickListener;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import cn.elbefen.sso.Constant;

/**
 * The first load starts from setOpenSourceType, not from attaching, so callers must call it to get
 * any data.
 */
public class MallListLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadStatusView.CallBack {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadStatusView mLoadStatus;
    private EditText mSearchInput;
    private ImageView mSearch;
    private ImageView mSearchClear;
    private Button btn_send_shop;
    private MallListItemAdapter mAdapter;
    /**
     * 1-based page number; it goes back to 1 on each full reload and is passed to the adapter as
     * the append flag whenever it is above 1.
     */
    private int mPage = 1;
    /**
     * Total item count from the last response; load-more asks for another page only while the
     * adapter holds fewer items than this.
     */
    private int mTotalItem = 0;
    /**
     * Passed to the adapter on every update; the value 2 also hides the send-all button.
     */
    private int mOpenSourceType = 1;
    private Handler mHandler = new Handler();
    /**
     * A single instance is kept so removeCallbacks can cancel the pending search before a new one
     * is posted.
     */
    private Runnable mSearchRunnable = new SearchRunnable();

    private IItemClickListener mItemListener;

    public MallListLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MallListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MallListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Calling this both sets the mode and starts a full reload, so calling it twice sends two
     * requests.
     */
    public void setOpenSourceType(int openSourceType) {
        this.mOpenSourceType = openSourceType;
        if(mOpenSourceType == 2){
            btn_send_shop.setVisibility(GONE);
        }
        getRecommendList();
    }

    /**
     * Must be set before data arrives, because the listener is handed to the adapter only inside
     * onMallList.
     */
    public void setItemClickListener(IItemClickListener clickListener){
        mItemListener = clickListener;
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_mall, this);

        mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLoadStatus = findViewById(R.id.load_status_view);
        mLoadStatus.setCallBack(this);

        mRecyclerView = findViewById(R.id.recycle_list);
        mAdapter = new MallListItemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds load-more to the RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mSearchInput = findViewById(R.id.txt_search_input);
        btn_send_shop = findViewById(R.id.btn_send_shop);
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
                // Clearing the box empties the keyword and reloads page 1 right away.
                mSearchInput.setText("");
                getRecommendList();
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each keystroke cancels the pending search and schedules a new one, so
                // the reload runs 1000 ms after the last change.
                mHandler.removeCallbacks(mSearchRunnable);
                mHandler.postDelayed(mSearchRunnable, 1000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            //文本键盘回调
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key reloads at once, without waiting for the debounce.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getRecommendList();
                    return true;
                }
                return false;
            }
        });

        btn_send_shop.setVisibility(VISIBLE);
        btn_send_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every product returned by the adapter is sent as its own event, then the
                // activity is finished.
                List<RecommendMallInfo> recommendMallInfoList = mAdapter.getRecommendMallInfoList();
                for (RecommendMallInfo info : recommendMallInfoList) {
                    // The prices are divided by 100.0 in place on the adapter's own objects, for
                    // example a minimumPrice of 1990 gives a price of 19.9.
                    info.markingPrice = info.markingPrice / 100.0;
                    info.price = info.minimumPrice / 100.0;
                    EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_SEND_RECOMMEND_PRODUCT", info));
                }
                ((BaseActivity)getContext()).finish();
            }
        });
    }

    @Override
    public void onLoadStatusRefresh() {
        getRecommendList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on attach and unregisters on detach, so the finish event is received only
        // while the view is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending debounced search, so no request starts after the view is detached.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        getRecommendList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with 20 items loaded and a total of 25, page 3 is requested; with 25 of 25
        // loaded, the list is marked as ended instead.
        if (mAdapter.getData().size() < mTotalItem) {
            mPage++;
            mLoadStatus.hideAllStatusView();
            mSwipeRefreshLayout.setRefreshing(true);

            String keyword = mSearchInput.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
            }
            // Keeps the page this request asked for, so a failure can roll back only its own
            // increment.
            final int requestedPage = mPage;
            MallListRequest recommendListRequest = new MallListRequest(mPage, 10, keyword);

            MallNetUtil.recommendList(recommendListRequest, new IBaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                    onMallList((RecommendMallInfoList) object);
                }

                @Override
                public void onError(String resultCode, int status, String message) {
                    // If a refresh has reset mPage in the meantime, it no longer equals
                    // requestedPage and is left alone; otherwise it goes back one step so the same
                    // page can be retried.
                    if (mPage == requestedPage) {
                        mPage--;
                    }
                    onMallList(null);
                }
            });
        } else {
            // Marking the end is wrapped so an exception from the adapter is printed instead of
            // thrown out of the callback.
            try{
                mAdapter.loadMoreEnd();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Common result handler for refresh, search and load-more; a null list means the request
     * failed.
     */
    public void onMallList(RecommendMallInfoList mallList) {
        int doctorType = Integer.valueOf(((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorType);
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadStatus.hideAllStatusView();
        // Uses the same access rule as the detail page: users who are neither certified nor of
        // doctorType 2 see the empty view whatever was returned.
        if (Constant.STATUS_CERTIFICATION_SUCCESS != ApplicationImpl.getCerStatus() && doctorType!=2) {
            mLoadStatus.showEmptyViewIfNeeded();
        } else if (mallList != null) {
            mTotalItem = mallList.totalCount;
            // An mPage above 1 makes this an append; page 1 replaces the list.
            mAdapter.updateMallList(1, mallList, mPage > 1, mOpenSourceType, mItemListener);
            // With a page size of 10, more than 9 results means a full page and more may follow,
            // so 10 items keep load-more open while 7 end it.
            if (mallList.resultList.size() > 9) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
            // A total of zero clears the adapter and shows the empty view, after the load-more
            // state has been set.
            if (mTotalItem == 0) {
                mAdapter.updateMallList(1, null, false, mOpenSourceType, mItemListener);
                mLoadStatus.showEmptyViewIfNeeded();
            }
        } else {
            mLoadStatus.showErrorViewIfNeeded();
        }
    }

    //获取商品列表
    private void getRecommendList() {
        mLoadStatus.hideAllStatusView();
        mSwipeRefreshLayout.setRefreshing(true);

        // Every full reload starts again at page 1, whatever page load-more had reached.
        mPage = 1;

        String keyword = mSearchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        // Captures the keyword this request used, so a response that comes back after the text has
        // changed can be recognised.
        final String requestKeyword = keyword;
        MallListRequest recommendListRequest = new MallListRequest(mPage, 10, keyword);

        MallNetUtil.recommendList(recommendListRequest, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Stale responses are dropped: if the search box text differs from the keyword
                // this request used, the result is ignored and the refresh spinner is left as it
                // is.
                if (!requestKeyword.equals(mSearchInput.getText().toString())) {
                    return;
                }
                onMallList((RecommendMallInfoList) object);
            }

            @Override
            public void onError(String resultCode, int status, String message) {
                if (!requestKeyword.equals(mSearchInput.getText().toString())) {
                    return;
                }
                onMallList(null);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        // Posted by the detail page after it sends a product, so the list's activity closes
        // together with the detail activity.
        if ("MSG_TYPE_MALLLIST_FINISH".equals(event.getMsg())) {
            ((BaseActivity) getContext()).finish();
        }
    }

    /**
     * Inner class, so running it reloads this layout's list with whatever keyword is in the box at
     * that moment.
     */
    class SearchRunnable implements Runnable {
        @Override
        public void run() {
            getRecommendList();
        }
    }
}
