/*
 * Lists inquiries whose patient or doctor name matches the typed text, loading ten rows at a time.
 * initWidget builds one request covering seven visit types and five statuses and runs a first
 * load. Each keystroke, clear or pull-to-refresh reloads from offset 0, and scrolling to the end
 * moves the offset forward by ten. getdate sends that shared request and merges replies into
 * videoInquiryList, dropping any reply whose query no longer matches the input. Tapping a row
 * calls getChat to fetch the group id, then getPaintDetail opens a web view on the records-detail
 * route.
 */
package cn.elbefen.core.view.home.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.adapter.OnLineLookAdater;
import cn.elbefen.core.module.home.onlineinquiry.DoctorDetail;
import cn.elbefen.core.module.home.onlineinquiry.VideoInquiry;
import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.BaseFrameLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索~~
 */

public class HomeSearchDoctorPatientLayout extends BaseFrameLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private EditText txt_search_doctor_input;
    private TextView txt_search__doctor_cancel;
    private RecyclerView lv_memeber_divide_groups;
    private LoadStatusView load_status_view;
    private SwipeRefreshLayout swipe_layout;
    private OnLineLookAdater mVideoInquityAdater;
    /**
     * Holds a row offset, not a page index: it grows by 10 per load-more, matching the page size
     * 10 given to the request.
     */
    private int page = 0;
    /**
     * Rows collected across loads; it is cleared only when a reply arrives while page is 0.
     */
    private List<VideoInquiry> videoInquiryList = new ArrayList<>();
    /**
     * Total reported by the last successful reply; onLoadMoreRequested compares it with the list
     * size.
     */
    private int totalCount = 0;
    private ImageView search__doctor_clear;
    /**
     * A single request object is reused and mutated (offset, search text, deptId) for every load,
     * so all loads share its settings.
     */
    private InquiryRequest request;

    public HomeSearchDoctorPatientLayout(Context context) {
        super(context);
    }

    public HomeSearchDoctorPatientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSearchDoctorPatientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_home_search_doctor_patient, this);
        txt_search_doctor_input = findViewById(R.id.txt_search_doctor_input);
        txt_search__doctor_cancel = findViewById(R.id.txt_search__doctor_cancel);
        search__doctor_clear = findViewById(R.id.search__doctor_clear);
        load_status_view = findViewById(R.id.load_status_view);
        swipe_layout = findViewById(R.id.swipe_layout);

        search__doctor_clear.setOnClickListener(this);
        txt_search__doctor_cancel.setOnClickListener(this);
        lv_memeber_divide_groups = findViewById(R.id.lv_memeber_divide_groups);
        lv_memeber_divide_groups.setLayoutManager(new LinearLayoutManager(getContext()));

        mVideoInquityAdater = new OnLineLookAdater(getContext());
        lv_memeber_divide_groups.setAdapter(mVideoInquityAdater);
        swipe_layout.setOnRefreshListener(this);
        mVideoInquityAdater.setOnLoadMoreListener(this, lv_memeber_divide_groups);

        // Status codes as listed below, with -1 meaning all statuses.
        int[] status = new int[]{-1, 1, 2, 3, 4};
//        -1 : 全部，inquiryData,1:待接诊、2:诊间接诊、3:处方待审核、4:处方待支付
        int[] visitTypes = new int[]{InquiryTypeEnun.IMAGE_INQUIRY.getChatType(), InquiryTypeEnun.VIDEO_INQUIRY.getChatType(), InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType(), InquiryTypeEnun.FAST_CONSULTATION.getChatType(), InquiryTypeEnun.ONLINE_SONSULT.getChatType(), InquiryTypeEnun.CONSULT_VIDEO.getChatType(), InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()};
        // Built before the first getdate, which returns early while request is null; page is 0
        // here, and the size 10 must match the step used in onLoadMoreRequested.
        request = new InquiryRequest(visitTypes, page, 10, status, "");
        request.visitTypes = visitTypes;
        request.queryDoctorInfo = true;
        getdate();//拿数据

        txt_search_doctor_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every text change restarts at offset 0, so the reply replaces the list instead
                // of appending to it.
                page = 0;
                if (request != null) request.offset = page;
                getdate();//拿数据
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        txt_search_doctor_input.setFocusable(true);
        txt_search_doctor_input.setFocusableInTouchMode(true);
        txt_search_doctor_input.requestFocus();

        // Shows the soft keyboard once, 200 ms after setup; the task cancels its own timer, so it
        // runs only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(txt_search_doctor_input, 0);
            }
        }, 200);

        mVideoInquityAdater.setOnItemClickListener(new OnLineLookAdater.OnItemClickListener() {
            @Override
            public void onItemClick(VideoInquiry item) {
                getChat(item);
            }
        });
    }

    /**
     * A null group-id result is ignored. visitType 8 goes straight to the detail page. Otherwise,
     * if the logged-in doctor is the row's assigned staff and no orderNo exists, a toast stops the
     * flow; other doctors still reach the detail page.
     */
    public void getChat(final VideoInquiry mVideoInquiry) {
        TitanDoctorNetUtil.getGroupId(mVideoInquiry.visitNumber, new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                GroupIdInquiry mGroupIdInquiry = (GroupIdInquiry) result;
                if (null == mGroupIdInquiry) return;
                // 8 is OnChatModel.QUICKINQUIRY's type, so the orderNo check below is skipped for
                // it.
                if (mVideoInquiry.visitType == 8) {//快捷问诊去电子病历
                    getPaintDetail(mVideoInquiry, mGroupIdInquiry);
                    return;
                }

                DoctorDetail staffInfo = mVideoInquiry.staffInfo;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // The missing-orderNo block applies only when the row's staff id equals the
                // logged-in doctor's id.
                if (staffInfo != null && staffInfo.id.equals(userInfo.doctorId)) {
                    if (mGroupIdInquiry.orderNo == null || mGroupIdInquiry.orderNo.length() == 0) {
                        ToastUtil.toastShortMessage("IM通道没有创建，目前不能进行接诊");
                        return;
                    }
                }

                getPaintDetail(mVideoInquiry, mGroupIdInquiry);
            }

            @Override
            public void onError(String Code, int Rescode, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns silently when no user is logged in. A null orderNo becomes an empty string, and
     * visitType fills both visitType and isOrderManage.
     */
    public void getPaintDetail(VideoInquiry mVideoInquiry, final GroupIdInquiry mGroupIdInquiry) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) return;

        String router = String.format("/mypatient/recordsdetail?visitNumber=%s&everJK=4p3yhv3kbgr&patientId=%s&selectType=%s&orgId=%s&orderNo=%s&visitType=%s&id=%s&doctorId=%s&isFirstEnter=1&isOrderManage=%s",
                mVideoInquiry.visitNumber, mVideoInquiry.patientId, 1, mVideoInquiry.organId, mGroupIdInquiry.orderNo == null ? "" : mGroupIdInquiry.orderNo, mVideoInquiry.visitType, mVideoInquiry.id, userInfo.doctorId, mVideoInquiry.visitType);

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("router", router);
        intent.putExtra("INTENT_EXTRA_KEY_HOME_IS_VIDEO_TEXT", 2);
        getContext().startActivity(intent);
    }

    /**
     * Reads the trimmed input into the request at send time and blanks deptId; the reply handlers
     * check view fields for null before touching them.
     */
    public void getdate() {
        if (request == null) return;
        final String inputText = txt_search_doctor_input.getText().toString().trim();
        request.patNameOrDocName = inputText;
        request.deptId = "";
        TitanDoctorNetUtil.getVideoInquiryList(request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                InquiryEntity inquiryEntity = (InquiryEntity) result;

                if (inquiryEntity == null) {
                    return;
                }
                // Drops stale replies. For example, a query for "Li" answered after the input
                // became "Lin" is discarded, so only the current text's results show.
                if (!inputText.equals(txt_search_doctor_input.getText().toString().trim())) {
                    return;
                }

                // page is read when the reply arrives, so any reply for offset 0 replaces the
                // list, and later offsets append.
                if (page == 0) {
                    videoInquiryList.clear();
                }
                totalCount = inquiryEntity.totalCount;
                List<VideoInquiry> resultList = inquiryEntity.resultList;
                videoInquiryList.addAll(resultList);
                if (load_status_view == null) return;
                if (lv_memeber_divide_groups == null) return;
                if (load_status_view == null) return;
                if (swipe_layout == null) return;

                // An empty result shows the empty state and hides the list.
                if (videoInquiryList.size() == 0) {//暂无搜索数据的数据
                    load_status_view.setVisibility(VISIBLE);
                    lv_memeber_divide_groups.setVisibility(GONE);
                    load_status_view.showEmptyViewIfNeeded();
                }

                if (videoInquiryList.size() > 0) {
                    // The whole accumulated list, not just the new page, goes to the adapter
                    // together with ORDER_MANANGE's type, -10.
                    mVideoInquityAdater.addRest(videoInquiryList, OnChatModel.ORDER_MANANGE.getNameType());//处理数据
                    load_status_view.setVisibility(GONE);
                    lv_memeber_divide_groups.setVisibility(VISIBLE);
                }
                // The refresh spinner is stopped whether or not rows were found.
                swipe_layout.setRefreshing(false);
            }

            @Override
            public void onError(String Code, int Rescode, String msg) {
                if (load_status_view == null) return;
                if (lv_memeber_divide_groups == null) return;
                if (load_status_view == null) return;
                if (swipe_layout == null) return;

                // On error the error view replaces the list, but videoInquiryList keeps its rows.
                load_status_view.setVisibility(VISIBLE);
                load_status_view.showErrorViewIfNeeded();
                lv_memeber_divide_groups.setVisibility(GONE);
                swipe_layout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The layout's context is cast to Activity and finished, closing the screen.
        if (v.getId() == R.id.txt_search__doctor_cancel) {
            ((Activity) getContext()).finish();
        }
        if (v.getId() == R.id.search__doctor_clear) {
            // Clearing the text fires onTextChanged, which reloads from offset 0 with an empty
            // query.
            txt_search_doctor_input.setText("");
        }
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // If every row is loaded, paging ends; if the total is 0, or fewer than 10 rows are held,
        // nothing happens; otherwise the offset advances. For example, with totalCount 25 and 20
        // rows held, the offset becomes 20 and the next page is fetched.
        if (totalCount == videoInquiryList.size() && totalCount > 0) {
            mVideoInquityAdater.loadMoreEnd();
        } else if (totalCount == 0) {
        } else if (videoInquiryList.size() < 10) {
            return;
        } else {
            page = page + 10;
            if (request != null) request.offset = page;
            getdate();//拿数据
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Resetting to offset 0 makes the reply replace the list rather than append to it.
        page = 0;
        if (request != null) request.offset = page;
        getdate();//拿数据
    }
}
