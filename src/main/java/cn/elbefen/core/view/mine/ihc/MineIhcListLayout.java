/*
 * Shows one plan's header and a paged list of its patients, ten rows per request. getDate stores
 * the plan id and sends a SearchPatientRequest through the member presenter service, which reports
 * back to this view through the OnPresentMemberIhcService callbacks. It also sends two network
 * requests keyed by the same id to fill the average-time text, avatar row and plan description.
 * The offset, the accumulated rows and the stored plan id are shared: pull-to-refresh,
 * setCountNumber and the load-status retry reset offset to 0, load-more advances it, and onSuccess
 * either clears or extends the rows depending on that offset.
 */
package cn.elbefen.core.view.mine.ihc;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.SearchActivity;
import cn.elbefen.core.adapter.AdapterMineIhcList;
import cn.elbefen.core.module.member.PersionCount;
import cn.elbefen.core.module.mine.MineIhcListDetail;
import cn.elbefen.core.module.mine.MineIhcListItem;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.mvp.message.service.OnPresentMemberIhcService;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.SearchPatientRequest;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;
import cn.elbefen.uikit.view.RadioAvatarView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MineIhcListLayout extends FrameLayout implements LoadStatusView.CallBack , OnPresentMemberIhcService{
    private LinearLayout ll_member_list;
    private TextView tv_member_list_desc;
    private RadioAvatarView member_daview;
    private TextView tv_member_avg_month_time;
    private SmartRefreshLayout mine_ihc_list_refreshLayout;
    private LoadStatusView load_status_view_all;
    private TextView tv_mine_ihc_list_count;
    private ListView lv_mine_ihc_list;
    private AdapterMineIhcList mAdapterMineIhcList;

    /**
     * Rows gathered across every page received so far; the adapter is always handed this whole
     * list, and row clicks index into it by position, so it must stay in step with what the list
     * shows.
     */
    private List<MineIhcListItem> resultListAll = new ArrayList<>();
    /**
     * Row offset sent with the next page request: 0 means the first page, and load-more steps it
     * by 10 to match the fixed pageSize in getDate.
     */
    private int offset = 0;
    /**
     * Total row count reported by the last successful page; 0 until the first response arrives,
     * and load-more stops once the accumulated rows reach it.
     */
    private int totalCount;
    /**
     * Plan id from the last getDate call, reused by refresh, load-more, retry and the header
     * click; null until getDate has run.
     */
    private String planId;
    private ArrayList<String> mDatas = new ArrayList<>();

    public MineIhcListLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MineIhcListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MineIhcListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Called from every constructor, so the views and listeners exist before any data call.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_mine_ihc_list,this);

        ll_member_list = findViewById(R.id.ll_member_list);
        tv_member_list_desc = findViewById(R.id.tv_member_list_desc);
        member_daview = findViewById(R.id.member_daview);
        tv_member_avg_month_time = findViewById(R.id.tv_member_avg_month_time);
        mine_ihc_list_refreshLayout = findViewById(R.id.mine_ihc_list_refreshLayout);
        load_status_view_all = findViewById(R.id.load_status_view_all);
        tv_mine_ihc_list_count = findViewById(R.id.tv_mine_ihc_list_count);
        lv_mine_ihc_list = findViewById(R.id.lv_mine_ihc_list);
        mAdapterMineIhcList = new AdapterMineIhcList(getContext());
        lv_mine_ihc_list.setAdapter(mAdapterMineIhcList);

        load_status_view_all.setCallBack(this);
        mine_ihc_list_refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mine_ihc_list_refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        mine_ihc_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to the first page makes onSuccess clear the old rows instead of
                // appending a duplicate copy.
                offset = 0;
                getDate(planId);
                mine_ihc_list_refreshLayout.finishRefresh(2000);
                mine_ihc_list_refreshLayout.finishRefresh();
            }
        });
        mine_ihc_list_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mine_ihc_list_refreshLayout.finishLoadMore(2000);
                mine_ihc_list_refreshLayout.finishLoadMore();
                // Load-more does nothing before any total is known or once every row is loaded;
                // e.g. with totalCount 25, pages at offsets 0, 10 and 20 give 25 rows and later
                // pulls return here.
                if(totalCount == 0){
                    return;
                }
                if(resultListAll.size() == totalCount){
                    return;
                }
                // Advances to the next page of ten, e.g. 0 to 10 to 20, before requesting it.
                offset += 10;
                getDate(planId);
            }
        });
        lv_mine_ihc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(getContext() == null) {
                    return;
                }
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if(userInfo == null){
                    return;
                }
                if(userInfo.doctorIdList == null){
                    return;
                }

                // Builds the detail route from the tapped row's patient and order ids plus the
                // user's tenant and doctor ids. The doctor id list is serialized to JSON and
                // URL-encoded because it travels as a single query value, and mFrom is the fixed
                // "2".
                String router = String.format( "/ihc/patientdetail?patientId=%s&executorIds=%s&tenantId=%s&doctorId=%s&orderId=%s&mFrom=%s",resultListAll.get(position).patientId,URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)),userInfo.tenantId,userInfo.doctorId,resultListAll.get(position).orderId,"2");
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("router",router);
                getContext().startActivity(intent);
            }
        });

        tv_mine_ihc_list_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen, passing 2 under OPEN_FROM_TYPE.
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra(SearchActivity.OPEN_FROM_TYPE, 2);
                getContext().startActivity(intent);
            }
        });

        ll_member_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the template detail for the current plan; planId is only set once getDate
                // has run.
                String router = String.format("/ihc/templatedetail?id=%s",planId);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("router",router);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Starts a plan from its first page: offset goes to 0 so the next response replaces any rows
     * from an earlier plan.
     */
    public void setCountNumber(String id, int planReservationQty) {
        offset = 0;
        getDate(id);
    }

    /**
     * Sends three requests in order: the patient page, the average-time value and the team data. A
     * null service lookup returns at once, so a missing presenter service also skips both header
     * requests, and a missing average-time service skips the team request.
     */
    public void getDate(String id) {
        planId = id;
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        SearchPatientRequest request = new SearchPatientRequest();
        request.doctorId = userInfo.doctorId;
        request.offset = offset;
        request.pageSize = 10;
        request.planId = id;

        // The loading view is shown before the request, and the callbacks later replace it with
        // the list, empty or error state.
        load_status_view_all.showLoadingViewIfNeeded();

        OnPresentService presentService = OnPresenterMemberFacory.getChatService(OnPresenterMemberEnum.MESSAGE_SEARCH_PLAN.getNameType());
        if(presentService == null){
            return;
        }
        // The callback is set before onApply so the result reaches this view's onSuccess or
        // onFail.
        presentService.setOnPreCallback(this);
        presentService.onApply(request);

        OnNetWorkService onNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_AVG_MPNTH_PLAN.getNameType());
        if(onNetWorkService == null) {
            return;
        }
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object model) {
                // Inserts the result's string form into the member_avg_month_time format string.
                tv_member_avg_month_time.setText(String.format(getContext().getString(R.string.member_avg_month_time),model+""));
            }

            @Override
            public void onFail(String msg) {

            }
        });
        onNetWorkService.onRequestGet(id);

        OnNetWorkService teamCountService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_TEAM_COUNT.getNameType());
        if(teamCountService == null) {
            return;
        }
        teamCountService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object model) {
                // Casts the result to PersionCount, and its photo list to ArrayList, which is the
                // type the avatar view's initDatas takes.
                PersionCount persionCount = (PersionCount) model;
                member_daview.initDatas((ArrayList<String>) persionCount.doctorPhotos);
                tv_member_list_desc.setText(persionCount.planDescription);
            }

            @Override
            public void onFail(String msg) {

            }
        });
        teamCountService.onRequestGet(id);
    }

    @Override
    public void onLoadStatusRefresh() {
        // Retry from the load-status view restarts from the first page of the stored plan.
        offset = 0;
        getDate(planId);
    }

    @Override
    public void onNoList() {
        // Empty state: hides the list and shows the status view's empty screen.
        load_status_view_all.setVisibility(VISIBLE);
        lv_mine_ihc_list.setVisibility(GONE);
        load_status_view_all.showEmptyViewIfNeeded();
    }

    @Override
    public void onList() {
        load_status_view_all.setVisibility(GONE);
        lv_mine_ihc_list.setVisibility(VISIBLE);
    }

    @Override
    public void onSuccess(Object obj) {
        // Casts the presenter's result; a null result leaves the list and totalCount untouched.
        MineIhcListDetail mineIhcListDetail = (MineIhcListDetail) obj;
        if(mineIhcListDetail == null){
            return;
        }
        totalCount = mineIhcListDetail.totalCount;
        // A first-page response replaces the rows, and a later page is appended; e.g. at offset 10
        // with 10 rows held, 10 new rows give 20.
        if(offset == 0){
            resultListAll.clear();
        }
        List<MineIhcListItem> resultList = mineIhcListDetail.patients;
        // With no patients list nothing is appended and the adapter is given the current rows;
        // totalCount has already been updated above.
        if(resultList == null) {
            mAdapterMineIhcList.addRest(resultListAll);
            return;
        }
        // Appends the page, then gives the adapter the whole accumulated list rather than only the
        // new rows.
        resultListAll.addAll(resultList);
        mAdapterMineIhcList.addRest(resultListAll);
        // With totalCount 25, 20 rows only finish the load-more animation, while 25 rows also turn
        // off further loading.
        if(resultListAll.size() < totalCount){
            mine_ihc_list_refreshLayout.finishLoadMore();
        }
        if(resultListAll.size() == totalCount){
            mine_ihc_list_refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onFail() {
        // Error state: hides the list and shows the error screen, whose retry calls
        // onLoadStatusRefresh.
        if(load_status_view_all == null) {
            return;
        }
        load_status_view_all.setVisibility(VISIBLE);
        lv_mine_ihc_list.setVisibility(GONE);
        load_status_view_all.showErrorViewIfNeeded();
    }

    @Override
    public void onToastMessage(String msg) {
        if(getContext() == null){
            return;
        }
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public int getListSize() {
        return resultListAll.size();
    }
}
