/*
 * A home-page footer panel that pages through tasks fetched for the logged-in doctor, filtered by
 * a date range, a set of statuses and optional doctor team ids. getDate builds a request with a
 * page size of 10, gets a presenter service from the factory and installs a callback. Each
 * successful page is appended to resultListAll, and the whole list is handed to the adapter. The
 * callback also switches between the list, empty and error views. Paging is driven by EventBus
 * messages: load-more moves to the next page until the row count equals totalCount, and refresh
 * starts again at page 1; the subscription lasts only while the view is attached to a window.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapterHomeIhc;
import cn.elbefen.core.module.home.ThcItem;
import cn.elbefen.core.module.home.ThcList;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.mvp.home.service.OnPreHomeIHCListService;
import cn.elbefen.core.net.Ihc.IhcListFetcherRequest;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import cn.elbefen.sso.Constant;

public class HomePageFooterIHCLayout extends FrameLayout implements AdapterView.OnItemClickListener, LoadStatusView.CallBack{

    private HomeListView home_page_footer_ihc_list;
    private View view_ihc_line;
    private LoadStatusView load_status_view;
    /**
     * One-based page index; load-more increases it, and a failed page beyond the first steps it
     * back.
     */
    private int currentPage = 1;

    /**
     * Rows gathered across all pages so far; list positions index into it, and it is cleared on a
     * new filter and on a successful first page.
     */
    private List<ThcItem> resultListAll = new ArrayList<>();
    /**
     * Set to 0 before each request and replaced by the server total on success; load-more compares
     * it with resultListAll.size() to decide whether another page exists.
     */
    private int totalCount;
    private AdapterHomeIhc mAdapterHomeIhc;
    private Integer[] statuses = new Integer[]{HomeIHCEnun.HOME_WAIT_EXECUTE.getExecuteStatuse(),HomeIHCEnun.HOME_EXECUTEING.getExecuteStatuse(), HomeIHCEnun.HOME_EXECUTE_COMPLETE.getExecuteStatuse()};
    /**
     * The last date range used, kept so load-more and refresh can repeat the query.
     */
    private String SelectstartDate;
    private String SelectendDate;

    /**
     * Team filter; it is copied into the request only when non-empty.
     */
    private List<String> doctorIdListAll = new ArrayList<>();

    public HomePageFooterIHCLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageFooterIHCLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageFooterIHCLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Each constructor calls this; the first fetch happens here only when certification has
     * succeeded, with empty dates so getDate picks today.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_footer_ihc, this);
        home_page_footer_ihc_list = findViewById(R.id.home_page_footer_ihc_list);
        view_ihc_line = findViewById(R.id.view_ihc_line);
        load_status_view = findViewById(R.id.load_status_view);
        mAdapterHomeIhc = new AdapterHomeIhc(getContext());
        home_page_footer_ihc_list.setAdapter(mAdapterHomeIhc);
        home_page_footer_ihc_list.setOnItemClickListener(this);
        load_status_view.setCallBack(this);
        // only load tasks once certification status is STATUS_CERTIFICATION_SUCCESS
        if(ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS){
            getDate("", "");
        }

    }

    public void
    setHomeNoList() {
        if(load_status_view == null) return;
        if(home_page_footer_ihc_list == null) return;
        load_status_view.setVisibility(View.VISIBLE);
        load_status_view.showEmptyViewIfNeeded();
        home_page_footer_ihc_list.setVisibility(View.GONE);
    }

    /**
     * Starts a new query from page 1 and keeps any team ids set earlier.
     */
    public void setSelectDate(Integer[] status,String startDate,String endDate) {
        SelectstartDate = startDate;
        SelectendDate = endDate;
        statuses = status;
        resultListAll.clear();
        currentPage = 1;
        getDate(startDate, endDate);
    }

    /**
     * Like setSelectDate, but also replaces the team ids with a copy of the given list.
     */
    public void setSelectDateWithTeams(Integer[] status,String startDate,String endDate,List<String> doctorIdListSelect) {
        SelectstartDate = startDate;
        SelectendDate = endDate;
        statuses = status;
        resultListAll.clear();
        currentPage = 1;
        doctorIdListAll.clear();
        doctorIdListAll.addAll(doctorIdListSelect);
        getDate(startDate, endDate);
    }

    public void getDate(String startDate, String endDate) {
        if(ApplicationImpl.getCerStatus() != Constant.STATUS_CERTIFICATION_SUCCESS){
            return;
        }

        // An empty or null start date replaces both ends with today and stores them, so
        // getDate("", "") queries today only and later paging repeats today.
        if(startDate == null || startDate.equals("")){
            startDate = TimeUtil.getTodyYearMonthDay();
            endDate = TimeUtil.getTodyYearMonthDay();
            SelectstartDate = startDate;
            SelectendDate = endDate;
        }

        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if(userInfo == null) return;
        // A user without a doctorId sees the whole section hidden, separator line included, and no
        // request is sent.
        if(userInfo.doctorId == null || userInfo.doctorId.equals("") || userInfo.doctorId.length() == 0){
            load_status_view.setVisibility(View.GONE);
            home_page_footer_ihc_list.setVisibility(View.GONE);
            view_ihc_line.setVisibility(View.GONE);
            return;
        }

        IhcListFetcherRequest ihcListFetcherRequest = new IhcListFetcherRequest(statuses, userInfo.docAccountId, startDate,endDate, userInfo.tenantId,currentPage,10,null);
        if(!doctorIdListAll.isEmpty()){
            ihcListFetcherRequest.doctorTeamIds = new ArrayList<>(doctorIdListAll);
        }
        // When the user's doctorIdList is null or empty, the request is rebuilt, so the
        // doctorTeamIds set above are not sent.
        if(userInfo.doctorIdList == null || userInfo.doctorIdList.size() == 0){
            ihcListFetcherRequest = new IhcListFetcherRequest(statuses, userInfo.docAccountId, startDate,endDate, userInfo.tenantId,currentPage,10,null);
        }
        ihcListFetcherRequest.category = null;
        totalCount = 0;
        // The service is looked up on every call and its callback replaced, so the callback always
        // reads the current page and range.
        OnPresentService onPresentService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_IHC_LIST.getNameType());
        if (onPresentService == null) return;
        onPresentService.setOnPreCallback(new OnPreHomeIHCListService() {
            @Override
            public void onSuccess(Object data) {
                ThcList thcList = (ThcList) data;
                if(thcList == null) return;
                totalCount = thcList.totalCount;
                EventBus.getDefault().post(new NotifyEvent("MSG_HOME_IHC_EVEY_DAY_TASK_COUNT", totalCount));
                // A first page replaces the earlier rows rather than adding to them, so a refresh
                // does not duplicate items.
                if(currentPage == 1){
                    resultListAll.clear();
                }
                List<ThcItem> result = thcList.resultList;
                if(result == null) return;
                resultListAll.addAll(result);
                // The adapter gets the full accumulated list, not only the new page.
                mAdapterHomeIhc.addRest(resultListAll);
                if(mOnIhcCountListener != null){
                    mOnIhcCountListener.onCount(thcList.totalCount);
                }
                // A load-more (page above 1) finishes by posting MSG_HOME_LOAD_COMPLETE; a first
                // load does not.
                if(currentPage > 1){
                    loadComplete();
                }
            }

            @Override
            public List<ThcItem> getLocalList() {
                return resultListAll;
            }

            @Override
            public void onIHCList() {
                load_status_view.hideAllStatusView();
                home_page_footer_ihc_list.setVisibility(View.VISIBLE);
                load_status_view.setVisibility(View.GONE);
                view_ihc_line.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail() {
                // Stepping the page back means the next load-more asks for the same page again;
                // for example, if page 3 fails, currentPage goes back to 2 and the next request is
                // for 3.
                if(currentPage > 1){
                    currentPage--;
                    loadComplete();
                }
                if(load_status_view == null) return;
                load_status_view.setVisibility(View.VISIBLE);
                load_status_view.showErrorViewIfNeeded();
                home_page_footer_ihc_list.setVisibility(View.GONE);
                view_ihc_line.setVisibility(View.GONE);

            }

            @Override
            public void onToastMessage(String message) {

            }

            @Override
            public void onNoIHCList() {
                load_status_view.setVisibility(View.VISIBLE);
                load_status_view.showEmptyViewIfNeeded();
                home_page_footer_ihc_list.setVisibility(View.GONE);
                view_ihc_line.setVisibility(View.GONE);
                // The empty case reports a task count of 0, as onSuccess reports the server total.
                EventBus.getDefault().post(new NotifyEvent("MSG_HOME_IHC_EVEY_DAY_TASK_COUNT", 0));
            }
        });
        onPresentService.onApply(ihcListFetcherRequest);
    }

    public void loadComplete() {
        EventBus.getDefault().post(new NotifyEvent("MSG_HOME_LOAD_COMPLETE",""));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so events are only
        // handled while attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent notifyEvent){
        if("MSG_HOME_LOAD_MORE_IHC".equals(notifyEvent.getMsg())){
            // With totalCount 25 and 10 per page, the list holds 25 rows after page 3, so a
            // further load-more posts MSG_HOME_LOAD_NO_NEED instead of asking for page 4.
            if(totalCount == resultListAll.size()){
                EventBus.getDefault().post(new NotifyEvent("MSG_HOME_LOAD_NO_NEED",""));
                return;
            }
            currentPage ++;
            getDate(SelectstartDate,SelectendDate);
        }
        if("MSG_HOME_REFRESE_IHS".equals(notifyEvent.getMsg())){
            // Resets to page 1 with the stored range and statuses; onSuccess then clears the old
            // rows.
            currentPage = 1;
            getDate(SelectstartDate,SelectendDate);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the loaded rows are ignored.
        if(position >= resultListAll.size()) return;
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if(userInfo == null) return;
        if(userInfo.doctorIdList == null) return;
        // The detail route carries the tapped task's id and the user's doctorIdList as JSON,
        // URL-encoded so it fits in the query string.
        String router = String.format("/ihc/taskdetail?taskId=%s&everJK=ctuxz31hr9f&executorIds=%s",
                resultListAll.get(position).id,
                URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)));
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("router", router);
        getContext().startActivity(intent);
    }

    @Override
    public void onLoadStatusRefresh() {
        // A retry from the status view passes empty dates, so it resets the stored range to today.
        currentPage = 1;
        getDate("","");
    }

    /**
     * Receives the server total after each successful page.
     */
    public OnIhcCountListener mOnIhcCountListener;

    public void setOnIhcCountListener(OnIhcCountListener onIhcCountListener) {
        mOnIhcCountListener = onIhcCountListener;
    }

    public interface OnIhcCountListener {
        void onCount(int count);
    }
}
