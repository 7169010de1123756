/*
 * Shows a paged, pull-to-refresh list of overtime inquiry orders and opens a chosen order's record
 * page in a web view. setOnline or setModelRequest picks a request service by video type. That
 * service's callback stores the shared InquiryRequest and calls getDate, which queries
 * searchOverTimeOrderList and hands the rows to the adapter. The filter bars edit the same request
 * and refetch; refresh resets paging to offset 0, and load-more moves the offset forward by 10. A
 * rejection event arrives over EventBus, which is registered only while the view is attached, and
 * leads to a refusal call followed by a refresh.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.adapter.OnLineLookAdater;
import cn.elbefen.core.module.home.onlineinquiry.DoctorDetail;
import cn.elbefen.core.module.home.onlineinquiry.VideoInquiry;
import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.net.Request.TeletextRequest;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.home.consult.OnLineConsultButtomLayout;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnCallbackRequest;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestInquiryFactory;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestService;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.entity.Reject;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import cn.elbefen.sso.Constant;

public class OnLineLookInquityTimeOutLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, LoadStatusView.CallBack, OnLineLookAdater.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipe_layout;
    private LoadStatusView load_status_view;
    private RecyclerView view_video_inquiry_list;
    private OnlineWaitSelectLayout online_wait_select_layout;
    private OnLIneWaitLayout online_wait_layout;
    private OnLineButtomLayout online_buttom_layout;
    private OnLineConsultButtomLayout online_consult_buttom_layout;
    private OnLineLookAdater mVideoInquityAdater;
    /**
     * Shared query, set only by the request-service callback. Until it exists, getDate and every
     * filter handler return early, so nothing is fetched before a service has replied.
     */
    private InquiryRequest request;
    /**
     * Rows gathered across pages. It is cleared only when a response arrives with page at 0, and
     * is then passed whole to the adapter, so a refresh replaces the list and load-more extends
     * it.
     */
    private List<VideoInquiry> videoInquiryList = new ArrayList<>();
    /**
     * Row offset rather than a page number: 0 for the first block, then 10, 20 and so on as
     * load-more adds 10.
     */
    private int page = 0;
    /**
     * Default 6 holds until setOnline or setModelRequest supplies a type. The value also goes to
     * the adapter and into the record-page route as isOrderManage.
     */
    private int videoType = 6;
    private VideoInquiry mVideoInquiry;
    /**
     * Total reported by the latest response; load-more does nothing while this is 0.
     */
    private int totalCount = 0;
    /**
     * Assigned only in setOnline. The bottom-bar and wait-select handlers read its first entry, so
     * they expect setOnline to have run first.
     */
    private int appointmentStates[];
    private boolean isHome = false;
    /**
     * Holds only the rows of the most recent response, so an empty last block stops further
     * load-more.
     */
    private List<VideoInquiry> videoListEvery = new ArrayList<>();
    public boolean isOnlineConsul = false;

    public OnLineLookInquityTimeOutLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public OnLineLookInquityTimeOutLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public OnLineLookInquityTimeOutLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Stores the type and states before building the request, because setModelRequest passes
     * appointmentStates on to the service.
     */
    public void setOnline(int videoType, int[] appointmentStates) {
        this.videoType = videoType;
        isOnlineConsul = true;
        this.appointmentStates = appointmentStates;
        setModelRequest(videoType);
    }


    public void setModelRequest(int videoType) {

        // The factory may return null for a type; then no request is made and the existing request
        // stays as it is.
        OnRequestService chatService = OnRequestInquiryFactory.getChatService(videoType);
        if (chatService == null) return;
        // On success the offset is reset and data is fetched at once; a null request from the
        // service is ignored.
        chatService.setOnCallbackRequest(new OnCallbackRequest() {
            @Override
            public void onSuccess(InquiryRequest request) {
                if (request != null) {
                    page = 0;
                    OnLineLookInquityTimeOutLayout.this.request = request;
                    getDate();
                }
            }
        });
        // Each type hands the service a different set of filter views. All-inquiry gets both wait
        // layouts, and the online and consult types each get their own bottom bar. The
        // order-manage types get only the wait layout, and video, image and quick inquiry get
        // none. A type that matches none of these checks makes no request.
        if (videoType == OnChatModel.ALLINQUIRY.getNameType()) {
            chatService.onRequest(videoType, appointmentStates, online_wait_select_layout, online_wait_layout);

        }
        if (videoType == OnChatModel.ONLINEINQUIRY.getNameType()) {
            chatService.onRequest(videoType, appointmentStates, online_buttom_layout, null);
        }
        if (videoType == OnChatModel.ONLINECONSULINQUIRY.getNameType()) {
            chatService.onRequest(videoType, appointmentStates, online_consult_buttom_layout, null);
        }
        if (videoType == OnChatModel.VIDEOINQUIRY.getNameType() || videoType == OnChatModel.IMAGEINQUIRY.getNameType()) {
            chatService.onRequest(videoType, appointmentStates, null, null);
        }
        if (videoType == OnChatModel.QUICKINQUIRY.getNameType()) {
            chatService.onRequest(videoType, appointmentStates, null, null);
        }
        if (videoType == OnChatModel.ORDER_MANANGE.getNameType()) {
            chatService.onRequest(videoType, appointmentStates, null, online_wait_layout);
        }
        if (videoType == OnChatModel.ORDER_MANANGE_TIMEOUT.getNameType()) {
            chatService.onRequest(videoType, appointmentStates, null, online_wait_layout);
        }
    }

    /**
     * Called from every constructor, so the child views exist before setOnline runs. The listeners
     * are wired here, but each one waits until request exists.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_online_look_inquiry, this);
        online_consult_buttom_layout = findViewById(R.id.online_consult_buttom_layout);
        online_wait_select_layout = findViewById(R.id.online_wait_select_layout);
        online_wait_layout = findViewById(R.id.online_wait_layout);
        view_video_inquiry_list = findViewById(R.id.view_video_inquiry_list);
        load_status_view = findViewById(R.id.load_status_view);
        swipe_layout = findViewById(R.id.swipe_layout);
        online_buttom_layout = findViewById(R.id.online_buttom_layout);

        view_video_inquiry_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mVideoInquityAdater = new OnLineLookAdater(getContext());
        view_video_inquiry_list.setAdapter(mVideoInquityAdater);

        swipe_layout.setOnRefreshListener(this);
        load_status_view.setCallBack(this);
        mVideoInquityAdater.setOnItemClickListener(this);
        // Binding load-more to the recycler view lets the adapter call onLoadMoreRequested as the
        // list nears its end.
        mVideoInquityAdater.setOnLoadMoreListener(this, view_video_inquiry_list);


        online_buttom_layout.setOnSelectInquiryModelListener(new OnLineButtomLayout.OnSelectInquiryModelListener() {
            @Override
            public void onSelect(int visitTypes[]) {
                if (request == null) {
                    return;
                }
                page = 0;
                request.offset = page;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (userInfo == null) return;
                // For states other than 1 and 2, the query is narrowed to the doctor's department
                // with findFast. States 1 and 2 leave those fields as they were.
                if (OnLineLookInquityTimeOutLayout.this.appointmentStates[0] != 2 && OnLineLookInquityTimeOutLayout.this.appointmentStates[0] != 1) {
                    request.findFast = true;
                    request.deptId = userInfo.deptId;
                }
                request.visitTypes = visitTypes;
                getDate();
            }

            @Override
            public void onNoList() {
                load_status_view.setVisibility(View.VISIBLE);
                view_video_inquiry_list.setVisibility(View.GONE);
                load_status_view.showEmptyViewIfNeeded();
            }
        });
        online_wait_select_layout.setOnWaitSelectListener(new OnlineWaitSelectLayout.OnWaitSelectListener() {
            @Override
            public void onSetDate(int[] visitTypes) {
                if (request == null) {
                    return;
                }
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                page = 0;
                request.offset = page;
                // Unlike the bottom bars, this handler resets every paging field, so the next
                // success starts currentPage again from 1.
                request.currentPage = 0;
                request.pageSize = 10;
                request.pagesize = 10;
                request.visitTypes = visitTypes;

                if (OnLineLookInquityTimeOutLayout.this.appointmentStates[0] != 2 && OnLineLookInquityTimeOutLayout.this.appointmentStates[0] != 1) {
                    request.findFast = true;
                    request.deptId = userInfo.deptId;
                }
                // The secondary visit types are rebuilt from scratch, so repeated selections do
                // not add duplicates. The same six chat types are sent every time.
                request.visitTypeSeconds.clear();
                request.visitTypeSeconds.add(InquiryTypeEnun.ONLINE_SONSULT.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULT.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.IMAGE_INQUIRY.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.VIDEO_INQUIRY.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.CONSULT_VIDEO.getChatType());
                getDate();
            }

            @Override
            public void onHomeNoList() {
                load_status_view.setVisibility(View.VISIBLE);
                view_video_inquiry_list.setVisibility(View.GONE);
                load_status_view.showEmptyViewIfNeeded();
            }
        });
        online_wait_layout.setOnClickWaitLisener(new OnLIneWaitLayout.OnClickWaitLisener() {
            @Override
            public void onClickWait() {
                online_wait_select_layout.setShow();
            }
        });

        online_consult_buttom_layout.setOnSelectInquiryModelListener(new OnLineConsultButtomLayout.OnSelectInquiryModelListener() {
            @Override
            public void onSelect(int[] visitTypes) {
                if (request == null) {
                    return;
                }
                page = 0;
                request.offset = page;
                request.visitTypes = visitTypes;
                getDate();
            }

            @Override
            public void onNoList() {
                load_status_view.setVisibility(View.VISIBLE);
                view_video_inquiry_list.setVisibility(View.GONE);
                load_status_view.showEmptyViewIfNeeded();
            }
        });
    }

    /**
     * Sends the shared request as it currently stands; callers set offset and filters beforehand.
     */
    public void getDate() {
        if (request == null) {
            return;
        }
        TitanDoctorNetUtil.searchOverTimeOrderList(request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // These checks cover a reply that arrives after the views are gone. In each early
                // exit where swipe_layout exists, the spinner is stopped.
                if (swipe_layout == null) {
                    return;
                }
                InquiryEntity inquiryEntity = (InquiryEntity) o;
                if (inquiryEntity == null) {
                    swipe_layout.setRefreshing(false);
                    return;
                } else {
                    if (page == 0) {
                        videoInquiryList.clear();
                    }
                    // currentPage advances once per successful response, while callers set offset.
                    // For example, a refresh followed by two load-mores ends with offset 20 and
                    // currentPage 3.
                    request.currentPage += 1;
                    request.pageSize = 10;
                    request.pagesize = 10;
                    totalCount = inquiryEntity.totalCount;
                    List<VideoInquiry> resultList = inquiryEntity.resultList;
                    videoInquiryList.addAll(resultList);
                    // Only this response's rows are kept here, so load-more can tell whether the
                    // last block came back empty.
                    videoListEvery.clear();
                    videoListEvery.addAll(resultList);
                }
                if (load_status_view == null || view_video_inquiry_list == null) {
                    swipe_layout.setRefreshing(false);
                    return;
                }
                // An empty list shows the empty state; a non-empty one goes to the adapter in
                // full, with the current type, and replaces the status view.
                if (videoInquiryList.size() == 0) {
                    load_status_view.setVisibility(View.VISIBLE);
                    view_video_inquiry_list.setVisibility(View.GONE);
                    load_status_view.showEmptyViewIfNeeded();
                }

                if (videoInquiryList.size() > 0) {
                    mVideoInquityAdater.addRest(videoInquiryList, videoType);
                    load_status_view.setVisibility(View.GONE);
                    view_video_inquiry_list.setVisibility(View.VISIBLE);
                }
                swipe_layout.setRefreshing(false);

            }

            @Override
            public void onError(String errorTag, int code, String msg) {
                if (swipe_layout == null) {
                    return;
                }
                if (load_status_view == null || view_video_inquiry_list == null) {
                    swipe_layout.setRefreshing(false);
                    return;
                }
                // An error swaps in the error view and hides the list, even when rows were already
                // loaded.
                load_status_view.setVisibility(View.VISIBLE);
                load_status_view.showErrorViewIfNeeded();
                view_video_inquiry_list.setVisibility(View.GONE);
                swipe_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Refresh and load-more run only while getCerStatus() is STATUS_CERTIFICATION_SUCCESS.
     * Otherwise the spinner is stopped, so the pull gesture does not stay spinning.
     */
    public boolean isCenStatus() {
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS) {
            return true;
        } else {
            swipe_layout.setRefreshing(false);
            return false;
        }
    }

    /**
     * Resets offset and currentPage to 0 before fetching, so the success handler clears the old
     * rows. With no request yet, getDate does nothing.
     */
    @Override
    public void onRefresh() {
        if (!isCenStatus()) {
            return;
        }
        page = 0;
        if (request != null) {
            request.offset = 0;
            request.currentPage = 0;
            request.pageSize = 10;
            request.pagesize = 10;
        }
        getDate();
        if (isHome) {

        }
    }

    @Override
    public void onLoadStatusRefresh() {
        // The load-status retry action takes the same path, including the certification check.
        onRefresh();
    }


    /**
     * Clicks are ignored while isHome is set, and items with visitType 1 never open. All others go
     * through getChat.
     */
    @Override
    public void onItemClick(VideoInquiry item) {
        if (isHome) {
            return;
        }
        if (item == null) return;
        mVideoInquiry = item;
        if (mVideoInquiry == null) {
            return;
        }
        if (mVideoInquiry.visitType == 1) {
            return;
        }
        getChat(mVideoInquiry, false);
    }

    /**
     * Builds the web-view route from the item's visit, patient, organ and id fields, the order
     * number (an empty string when it is null), the logged-in doctor's id and videoType.
     * WebViewActivity receives the route under the router extra.
     */
    public void getPaintDetail(VideoInquiry item, GroupIdInquiry groupIdInquiry) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) return;
        String router = String.format("/mypatient/recordsdetail?visitNumber=%s&everJK=4p3yhv3kbgr&patientId=%s&selectType=%s&orgId=%s&orderNo=%s&visitType=%s&id=%s&doctorId=%s&isFirstEnter=1&isOrderManage=%s",
                item.visitNumber, item.patientId, 1, item.organId, groupIdInquiry.orderNo == null ? "" : groupIdInquiry.orderNo, item.visitType, item.id, userInfo.doctorId, videoType);
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("router", router);
        intent.putExtra("INTENT_EXTRA_KEY_HOME_IS_VIDEO_TEXT", 2);
        getContext().startActivity(intent);
    }

    /**
     * Fetches the group id for the visit first, because the route needs its order number. Items
     * with visitType 8 skip the ownership check below.
     */
    public void getChat(final VideoInquiry item, final boolean isOW) {
        TitanDoctorNetUtil.getGroupId(item.visitNumber, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                GroupIdInquiry groupIdInquiry = (GroupIdInquiry) o;
                if (groupIdInquiry == null) {
                    return;
                }
                if (item.visitType == 8) {
                    getPaintDetail(item, groupIdInquiry);
                    return;
                }
                DoctorDetail doctorDetail = item.staffInfo;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // If the item's staff is the logged-in doctor and no order number exists, a toast
                // is shown and the page does not open. In every other case the detail page opens.
                if (doctorDetail != null && doctorDetail.id.equals(userInfo.doctorId) && (groupIdInquiry.orderNo == null || groupIdInquiry.orderNo.length() == 0)) {
                    ToastUtil.toastShortMessage("IM通道没有创建，目前不能进行接诊");
                    return;
                }

                getPaintDetail(item, groupIdInquiry);
            }

            @Override
            public void onError(String errorTag, int code, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Handles only events whose message is WaitSenceRejectInterrogation and whose payload is a
     * String. That string is parsed as JSON into a Reject.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        if (getContext() == null) {
            return;
        }
        if ("WaitSenceRejectInterrogation".equals(event.getMsg())) {
            if (event.getContext() instanceof String) {
                String message = (String) event.getContext();
                Reject reject = new Gson().fromJson(message, Reject.class);
                if (reject == null) return;
                onSure(reject);
            }
        }
    }

    /**
     * Sends the refusal with the order number and message. On success the list is refreshed; on
     * error it stays as it was.
     */
    public void onSure(Reject reject) {
        TeletextNetUtil.refuseTeletext(getContext(), new TeletextRequest(reject.orderNo, reject.message), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                onRefresh();
            }

            @Override
            public void onError(String errorTag, int code, String msg) {

            }
        });
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the pair balanced, so events
        // reach this view only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the next block only when certified, the server reported a nonzero total, the last
     * response had rows, and at least 10 rows are loaded. For example, with 10 rows loaded the
     * offset becomes 10, and the success handler appends the next rows.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!isCenStatus()) {
            return;
        }
        if (totalCount == 0) {
            return;
        }
        if (videoListEvery.size() == 0) {
            return;
        }
        if (videoInquiryList.size() >= 10) {
            page += 10;
            if (request != null) {
                request.offset = page;
            }
            getDate();
        }
    }
}
