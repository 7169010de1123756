/*
 * Provides a patient search view that sends the typed text to a search presenter and shows
 * matching entries in a pull-to-refresh list, ten rows at a time. Paging is tracked as a row
 * offset: editing the text, the keyboard's search key, a pull-down refresh and the status view's
 * retry each set offset to 0 and call getDate, while pulling up past the end adds 10 first.
 * getDate builds a request from the current text and offset and passes it to a presenter from a
 * factory, with this view as callback. onSuccess and onFail then merge or keep the accumulated
 * rows, switch between list and status view, and close the refresh or load-more animation matching
 * the offset requested.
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
import cn.elbefen.core.adapter.AdapterSearchPatient;
import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.mvp.search.factory.OnPresenterSearchEnum;
import cn.elbefen.core.mvp.search.factory.OnPresenterSearchFacory;
import cn.elbefen.core.netmodel.member.request.MemberDetailRequest;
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

public class SearchPatientLayout extends FrameLayout implements View.OnClickListener, OnPreCallback, OnRefreshListener, OnLoadMoreListener, LoadStatusView.CallBack {

    private EditText txt_search_common_input;
    private ImageView search_common_clear;
    private TextView txt_search_common_cancel;
    private ListView lv_serch_common_item_list;
    private AdapterSearchPatient mAdapterSearchCommon;
    private LoadStatusView load_status_view;
    /**
     * The row offset. It is 0 for the first page and grows by 10 per load-more, so the third page
     * is requested at offset 20.
     */
    private int offset = 0;
    /**
     * Holds every row received since the last offset-0 response; the adapter is always given this
     * whole list, not only the newest batch.
     */
    private List<TeletextOrderInfo> mSearchDataItemList = new ArrayList<>();
    /**
     * Total match count from the latest response, compared with the accumulated size to decide
     * whether more rows remain.
     */
    private int totalCount = 0;


    private SmartRefreshLayout mSmartRefreshLayout;

    public SearchPatientLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }

    public SearchPatientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public SearchPatientLayout(Context context) {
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
        mAdapterSearchCommon = new AdapterSearchPatient(getContext());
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
                offset = 0;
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
                            offset = 0;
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
     * Sends the raw row offset, not a page number, with pageSize 10, so the third batch goes out
     * as offset 20. It returns without a request if the input view is missing or the factory
     * yields no presenter for SEARCCH_HOME_VIEEO_IMAGE_PATIENT.
     */
    public void getDate() {
        if (txt_search_common_input == null) {
            return;
        }
        String keywords = txt_search_common_input.getText().toString();
        MemberDetailRequest searchDataRequest = new MemberDetailRequest();
        searchDataRequest.pageSize = 10;
        searchDataRequest.offset = offset;
        searchDataRequest.patientParam = keywords;

        OnPresentService onPresent = OnPresenterSearchFacory.getChatService(OnPresenterSearchEnum.SEARCCH_HOME_VIEEO_IMAGE_PATIENT.getNameType());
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
        // Assumes the presenter delivers a TeletextCardInfoList; any other type throws
        // ClassCastException here.
        TeletextCardInfoList dataList = (TeletextCardInfoList) o;
        totalCount = dataList.totalCount;
        // An offset-0 answer replaces the accumulated rows and ends the pull-down animation; later
        // batches only append.
        if (offset == 0) {
            mSearchDataItemList.clear();
            mSmartRefreshLayout.finishRefresh();
        }
        mSearchDataItemList.addAll(dataList.resultList);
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
        // The first batch leaves the footer's load-more state untouched.
        if (offset == 0) {
            return;
        }
        // With totalCount 25, the answer for offset 20 brings the size to 25 and marks no more
        // data; after offset 10 the size is 20, so the footer only finishes loading.
        if (totalCount <= mSearchDataItemList.size()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (totalCount > mSearchDataItemList.size()) {
            mSmartRefreshLayout.finishLoadMore();
        }

    }


    @Override
    public void onFail() {
        // A failed first batch just ends the refresh; a failed later batch steps offset back 10,
        // so a failed offset 20 leaves 10 and the next pull requests 20 again. The error view then
        // replaces the list even when rows are already loaded.
        if (offset == 0) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            offset -= 10;
            mSmartRefreshLayout.finishLoadMore();
        }
        load_status_view.showErrorViewIfNeeded();
        load_status_view.setVisibility(View.VISIBLE);
        lv_serch_common_item_list.setVisibility(View.GONE);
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
        offset = 0;
        getDate();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only exact equality stops paging here; otherwise offset advances before the request, and
        // onFail undoes that if the request fails.
        if (totalCount == mSearchDataItemList.size()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        offset += 10;
        getDate();
    }


    @Override
    public void onLoadStatusRefresh() {
        // The status view's retry restarts from offset 0, as a pull-down refresh does.
        offset = 0;
        getDate();
    }

}
