/*
 * Provides a search view that sends the typed keyword to a search presenter and shows the results
 * in a pull-to-refresh list, ten items per page. Editing the text, the keyboard's search key, a
 * pull-down refresh and the status view's retry each reset page to 1 and call getDate, while
 * pulling up past the end advances page first. getDate builds a request from the current text and
 * page and hands it to a presenter taken from a factory, registering this view as its callback.
 * The presenter answers through onSuccess or onFail, which merge or keep the accumulated items,
 * switch between list and status view, and close the refresh or load-more animation matching the
 * page requested.
 */
package cn.elbefen.core.view.search;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapterSearchCommon;
import cn.elbefen.core.module.search.SearchDataItem;
import cn.elbefen.core.module.search.SearchDataList;
import cn.elbefen.core.mvp.search.factory.OnPresenterSearchEnum;
import cn.elbefen.core.mvp.search.factory.OnPresenterSearchFacory;
import cn.elbefen.core.net.Request.SearchDataRequest;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchCommonLayout extends FrameLayout implements View.OnClickListener, OnPreCallback, OnRefreshListener, OnLoadMoreListener, LoadStatusView.CallBack {

    private EditText txt_search_common_input;
    private ImageView search_common_clear;
    private TextView txt_search_common_cancel;
    private ListView lv_serch_common_item_list;
    private AdapterSearchCommon mAdapterSearchCommon;
    private LoadStatusView load_status_view;
    /**
     * The 1-based page number. Every reset writes 1 back.
     */
    private int page = 1;
    /**
     * Holds every item received since the last page-1 response; the adapter is always given this
     * whole list, not only the newest page.
     */
    private List<SearchDataItem> mSearchDataItemList = new ArrayList<>();
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Total match count from the latest response, compared with the accumulated size to decide
     * whether more pages exist.
     */
    private int totalCount = 0;

    public SearchCommonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }

    public SearchCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public SearchCommonLayout(Context context) {
        super(context);
        initWidget(context);
    }


    /**
     * Must finish before setWidgetListener runs, because that method dereferences each view looked
     * up here.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_search_common, this);
        txt_search_common_input = findViewById(R.id.txt_search_common_input);
        search_common_clear = findViewById(R.id.search_common_clear);
        txt_search_common_cancel = findViewById(R.id.txt_search_common_cancel);
        lv_serch_common_item_list = findViewById(R.id.lv_serch_common_item_list);
        load_status_view = findViewById(R.id.load_status_view);
        mSmartRefreshLayout = findViewById(R.id.swipe_layout);
        mAdapterSearchCommon = new AdapterSearchCommon(getContext());
        lv_serch_common_item_list.setAdapter(mAdapterSearchCommon);
        setWidgetListener();
    }

    private void setWidgetListener() {
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        search_common_clear.setOnClickListener(this);
        txt_search_common_cancel.setOnClickListener(this);
        load_status_view.setCallBack(this);
        txt_search_common_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // a new keyword starts again from the first page
                page = 1;
                // Fires on every edit, including the clear button's setText(""), so each keystroke
                // issues a fresh request for the whole current text.
                getDate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txt_search_common_input
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是“SEARCH”键
                            page = 1;
                            getDate();
                            // Returning true consumes the search action; any other editor action
                            // falls through to the default handling.
                            return true;
                        }
                        return false;
                    }
                });

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_common_clear) {
            txt_search_common_input.setText("");
        }
        if (v.getId() == R.id.txt_search_common_cancel) {
            if (getContext() == null) {
                return;
            }
            // Assumes the hosting context is an Activity; any other context makes this cast throw
            // ClassCastException.
            Activity activity = (Activity) getContext();
            activity.finish();
        }
    }

    /**
     * The page number goes into the request's offset field as a string, so page 3 is sent as
     * offset "3" with pagesize "10". It returns without a request if the input view is missing or
     * the factory yields no presenter for SEARCH_COMMON.
     */
    public void getDate() {
        if (txt_search_common_input == null) {
            return;
        }
        String keywords = txt_search_common_input.getText().toString();
        SearchDataRequest searchDataRequest = new SearchDataRequest();
        searchDataRequest.keyword = keywords;
        searchDataRequest.pagesize = String.valueOf(10);
        searchDataRequest.offset = String.valueOf(page);

        OnPresentService onPresent = OnPresenterSearchFacory.getChatService(OnPresenterSearchEnum.SEARCH_COMMON.getNameType());
        if (onPresent == null) {
            return;
        }
        // The callback is registered before onApply so the answer reaches onSuccess or onFail of
        // this view.
        onPresent.setOnPreCallback(this);
        onPresent.onApply(searchDataRequest);
    }

    @Override
    public void onSuccess(Object o) {
        // Assumes the presenter delivers a SearchDataList; any other type throws
        // ClassCastException here.
        SearchDataList dataList = (SearchDataList) o;
        totalCount = dataList.totalCount;
        // A page-1 answer replaces the accumulated list and ends the pull-down animation; later
        // pages only append.
        if (page == 1) {
            mSearchDataItemList.clear();
            mSmartRefreshLayout.finishRefresh();
        }
        mSearchDataItemList.addAll(dataList.mSearchDataItem);
        mAdapterSearchCommon.addrest(mSearchDataItemList);
        // An empty accumulated list shows the empty status in place of the list; a non-empty one
        // hides all status views and shows the list.
        if (mSearchDataItemList.size() == 0) {
            load_status_view.showEmptyViewIfNeeded();
            load_status_view.setVisibility(View.VISIBLE);
            lv_serch_common_item_list.setVisibility(View.GONE);
        }
        if (mSearchDataItemList.size() > 0) {
            load_status_view.hideAllStatusView();
            load_status_view.setVisibility(View.GONE);
            lv_serch_common_item_list.setVisibility(View.VISIBLE);
        }
        // Page 1 leaves the footer's load-more state untouched.
        if (page == 1) {
            return;
        }
        // With totalCount 25, the page-3 answer brings the size to 25 and marks no more data;
        // after page 2 the size is 20, so the footer only finishes loading.
        if (totalCount <= mSearchDataItemList.size()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (totalCount > mSearchDataItemList.size()) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onFail() {
        // The error view replaces the list even when earlier pages are loaded. A failed load-more
        // steps page back, so a failed page 3 leaves page at 2 and the next pull asks for page 3
        // again.
        load_status_view.showErrorViewIfNeeded();
        load_status_view.setVisibility(View.VISIBLE);
        lv_serch_common_item_list.setVisibility(View.GONE);
        if (page > 1) {
            page--;
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onToastMessage(String message) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only exact equality stops paging here; otherwise page is advanced before the request,
        // and onFail undoes that if the request fails.
        if (totalCount == mSearchDataItemList.size()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        page++;
        getDate();
    }


    @Override
    public void onLoadStatusRefresh() {
        // The status view's retry restarts from the first page, as a pull-down refresh does.
        page = 1;
        getDate();
    }

}
