/*
 * Shows a doctor's inquiry records as a paged list with pull-to-refresh, and opens a web detail
 * page when a record is tapped. A request object is built asynchronously by a service that
 * setModelRequest picks from a factory, and the service's callback resets paging and calls
 * getDate. getDate fetches the list and switches between the list, an empty view and an error
 * view. The filter layouts change the request's visit types and refetch from offset zero, while
 * onLoadMoreRequested moves the offset forward in steps of ten. While attached, the view listens
 * on EventBus and answers a reject notification by sending a refusal and then refreshing.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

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
import cn.elbefen.declare.data.CommonEvent;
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

public class OnLineLookInquityLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, LoadStatusView.CallBack, OnLineLookAdater.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Adapter that receives the whole accumulated list, not just the latest page, each time
     * getDate succeeds.
     */
    private OnLineLookAdater mVideoInquityAdater;
    private VideoInquiry mVideoInquiry;
    private RecyclerView view_video_inquiry_list;
    private LoadStatusView load_status_view;
    private SwipeRefreshLayout swipe_layout;
    /**
     * Records gathered across all fetched pages; getDate clears it only when page is 0.
     */
    private List<VideoInquiry> videoInquiryList = new ArrayList<>();
    /**
     * Offset of the next fetch in records, copied into request.offset; 0 also tells getDate to
     * discard the records it already holds.
     */
    private int page;
    /**
     * Passed to the adapter with each list and written into the detail route as isOrderManage; it
     * stays 6 until setOnline changes it.
     */
    private int videoType = 6;
    /**
     * Server total from the last successful response, used by onLoadMoreRequested to stop paging.
     */
    private int totalCount = 0;
    private boolean isHome = false;
    /**
     * Holds only the records of the most recent response, so an empty last page stops further
     * load-more calls.
     */
    private List<VideoInquiry> videoListEvery = new ArrayList<>();
    private OnLineButtomLayout online_buttom_layout;
    /**
     * Stays null until the request service's callback delivers it; getDate returns early while it
     * is null.
     */
    private InquiryRequest request;


    public boolean isOnlineConsul = false;
    private OnLineConsultButtomLayout online_consult_buttom_layout;
    private OnlineWaitSelectLayout online_wait_select_layout;
    private OnLIneWaitLayout online_wait_layout;
    /**
     * Handed to the request service; the bottom and wait-selector handlers read its first element
     * to choose a fast department lookup.
     */
    private int[] appointmentStates;

    public OnLineLookInquityLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public OnLineLookInquityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public OnLineLookInquityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }


    /**
     * Stores the type and states before setModelRequest runs, because the service receives
     * appointmentStates there and the filter handlers read it later.
     */
    public void setOnline(int videoType, int[] appointmentStates) {
        this.videoType = videoType;
        this.isOnlineConsul = true;
        this.appointmentStates = appointmentStates;
        setModelRequest(videoType);
    }


    /**
     * Returns silently when the factory has no service for modelType. The callback is attached
     * before onRequest so the request the service builds reaches this view. Each branch passes the
     * service the filter layouts that model uses, or null where none applies.
     */
    public void setModelRequest(int modelType) {
        OnRequestService chatService = OnRequestInquiryFactory.getChatService(modelType);
        if (chatService == null)
            return;
        chatService.setOnCallbackRequest(new OnCallbackRequest() {
            @Override
            public void onSuccess(InquiryRequest request) {
                // A non-null request replaces the current one and restarts from the first page; a
                // null one leaves the current state untouched.
                if (request != null) {
                    page = 0;
                    OnLineLookInquityLayout.this.request = request;
                    getDate();
                }
            }
        });

        if (modelType == OnChatModel.ALLINQUIRY.getNameType()) {  //所有问诊
            chatService.onRequest(modelType, appointmentStates, online_wait_select_layout, online_wait_layout);
        }
        if (modelType == OnChatModel.ONLINEINQUIRY.getNameType()) {
            chatService.onRequest(modelType, appointmentStates, online_buttom_layout, null);
        }
        if (modelType == OnChatModel.ONLINECONSULINQUIRY.getNameType()) {
            chatService.onRequest(modelType, appointmentStates, online_consult_buttom_layout, null);
        }

        if (modelType == OnChatModel.VIDEOINQUIRY.getNameType() ||
                modelType == OnChatModel.IMAGEINQUIRY.getNameType()) {
            chatService.onRequest(modelType, appointmentStates, null, null);
        }

        if (modelType == OnChatModel.QUICKINQUIRY.getNameType()) {
            chatService.onRequest(modelType, appointmentStates, null, null);
        }
        // Order management gets only the wait layout, not the selector that the all-inquiry model
        // receives.
        if (modelType == OnChatModel.ORDER_MANANGE.getNameType()) {
            chatService.onRequest(modelType, appointmentStates, null, online_wait_layout);
        }
    }


    /**
     * Inflates the layout, finds the children, and registers this view as the refresh, retry,
     * item-click and load-more listener. It must run before setModelRequest, because the layouts
     * passed there are the fields assigned here.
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
        mVideoInquityAdater.setOnLoadMoreListener(this, view_video_inquiry_list);


        online_buttom_layout.setOnSelectInquiryModelListener(new OnLineButtomLayout.OnSelectInquiryModelListener() {
            @Override
            public void onSelect(int[] visitTypes) {
                // A new filter always starts again from the first page.
                page = 0;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (userInfo == null)
                    return;
                // For any first state other than 1 or 2, the request switches to fast lookup
                // limited to the logged-in doctor's department; once set, findFast stays true on
                // this request object.
                if (appointmentStates[0] != 2 && appointmentStates[0] != 1) {
                    request.findFast = true;
                    request.deptId = userInfo.deptId;
                }

                // The offset is reset together with page so the fetch really returns the first
                // page of the new filter.
                request.offset = 0;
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
                // Ignores selections made before the service has delivered a request.
                if (request == null)
                    return;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                page = 0;
                request.offset = 0;
                request.visitTypes = visitTypes;
                if (appointmentStates[0] != 2 && appointmentStates[0] != 1) {
                    request.findFast = true;
                    request.deptId = userInfo.deptId;
                }

                // The second-level types are cleared and refilled with the six non-fast types, so
                // repeated selections do not add duplicates.
                request.visitTypeSeconds.clear();
                request.visitTypeSeconds.add(InquiryTypeEnun.ONLINE_SONSULT.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULT.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.IMAGE_INQUIRY.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.VIDEO_INQUIRY.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType());
                request.visitTypeSeconds.add(InquiryTypeEnun.CONSULT_VIDEO.getChatType());

                // The refetch uses the new visit types, the six second-level types and offset 0.
                getDate();
            }

            @Override
            public void onHomeNoList() {
                load_status_view.setVisibility(View.VISIBLE);
                view_video_inquiry_list.setVisibility(View.GONE);
                load_status_view.showEmptyViewIfNeeded();
            }
        });

        // Tapping the wait layout opens the selector, whose choice then comes back through
        // onSetDate.
        online_wait_layout.setOnClickWaitLisener(new OnLIneWaitLayout.OnClickWaitLisener() {
            @Override
            public void onClickWait() {
                online_wait_select_layout.setShow();
            }
        });


        // The consult bar changes only the visit types; unlike the other bars, it adds no
        // department or fast-lookup filter.
        online_consult_buttom_layout.setOnSelectInquiryModelListener(new OnLineConsultButtomLayout.OnSelectInquiryModelListener() {
            @Override
            public void onSelect(int[] visitTypes) {
                if (request == null)
                    return;
                page = 0;
                request.offset = 0;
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
     * Fetches with the current request and its offset. When page is 0 the held list is cleared
     * first, so a refresh replaces the content, while later pages append. For example, the first
     * call returns 10 of totalCount 25 and the list holds 10; a call at offset 10 returns 10 more
     * and the list holds 20, all of which go to the adapter.
     */
    public void getDate() {
        if (request == null)
            return;
        TitanDoctorNetUtil.getVideoInquiryList(request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                InquiryEntity inquiryEntity = (InquiryEntity) data;
                // A null response changes neither the list nor the views, and the refresh spinner
                // is left as it was.
                if (inquiryEntity == null)
                    return;
                if (page == 0) {
                    videoInquiryList.clear();
                }
                totalCount = inquiryEntity.totalCount;
                List<VideoInquiry> resultList = inquiryEntity.resultList;
                videoInquiryList.addAll(resultList);
                // Replaced rather than appended, so it reflects only this page for the load-more
                // check.
                videoListEvery.clear();
                videoListEvery.addAll(resultList);

                if (load_status_view == null)
                    return;
                if (view_video_inquiry_list == null)
                    return;
                if (load_status_view == null)
                    return;
                if (swipe_layout == null)
                    return;

                // An empty accumulated list hides the list and shows the empty view instead.
                if (videoInquiryList.size() == 0) {
                    load_status_view.setVisibility(View.VISIBLE);
                    view_video_inquiry_list.setVisibility(View.GONE);
                    load_status_view.showEmptyViewIfNeeded();
                }
                // The adapter gets the full list together with videoType, which it receives on
                // every successful fetch.
                if (videoInquiryList.size() > 0) {
                    mVideoInquityAdater.addRest(videoInquiryList, videoType);
                    load_status_view.setVisibility(View.GONE);
                    view_video_inquiry_list.setVisibility(View.VISIBLE);
                }
                // The spinner stops whether the result was empty or not.
                swipe_layout.setRefreshing(false);

            }

            @Override
            public void onError(String errorCode, int status, String message) {
                if (load_status_view == null)
                    return;
                if (view_video_inquiry_list == null)
                    return;
                if (load_status_view == null)
                    return;
                if (swipe_layout == null)
                    return;

                // On failure the error view is shown in place of the list; its retry leads back to
                // onLoadStatusRefresh.
                load_status_view.setVisibility(View.VISIBLE);
                load_status_view.showErrorViewIfNeeded();
                view_video_inquiry_list.setVisibility(View.GONE);
                swipe_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns true only when the certification status is STATUS_CERTIFICATION_SUCCESS. Otherwise it
     * stops the refresh spinner so a pull gesture does not stay spinning with no request sent.
     */
    public boolean isCenStatus() {
        // Reads the certification status on every call, so a change takes effect at the next
        // refresh or load-more.
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS) {
            return true;
        }
        swipe_layout.setRefreshing(false);
        return false;
    }

    /**
     * CommonEvent is posted before the certification check, so it goes out even when the fetch is
     * then skipped.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new CommonEvent());
        if (!isCenStatus())
            return;
        // Resets both page and offset so getDate clears the old list and fetches from the start.
        page = 0;
        if (request != null) {
            request.offset = 0;
        }
        getDate();
        if (isHome)
            return;
    }

    @Override
    public void onLoadStatusRefresh() {
        // A retry from the status view takes the same path as a pull to refresh, including the
        // certification check.
        onRefresh();
    }

    /**
     * Taps are ignored when isHome is set, when the record is null, or when its visitType is 1;
     * every other record goes through getChat.
     */
    @Override
    public void onItemClick(VideoInquiry videoInquiry) {

        if (isHome)
            return;
        if (videoInquiry == null)
            return;
        this.mVideoInquiry = videoInquiry;
        if (mVideoInquiry == null)
            return;
        if (mVideoInquiry.visitType == 1) {
            return;
        }
        getChat(mVideoInquiry, false);
    }

    /**
     * Builds the web route from the record, the group's order number and the logged-in doctor, and
     * turns a null orderNo into an empty string. It opens nothing when no user is logged in.
     */
    public void getPaintDetail(VideoInquiry videoInquiry, GroupIdInquiry groupIdInquiry) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null)
            return;
        String url = String.format("/mypatient/recordsdetail?visitNumber=%s&everJK=4p3yhv3kbgr&patientId=%s&selectType=%s&orgId=%s&orderNo=%s&visitType=%s&id=%s&doctorId=%s&isFirstEnter=1&isOrderManage=%s", videoInquiry.visitNumber, videoInquiry.patientId, 1, videoInquiry.organId, groupIdInquiry.orderNo == null ? "" : groupIdInquiry.orderNo, videoInquiry.visitType, videoInquiry.id, userInfo.doctorId, videoType);
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // The web activity reads the route from the router extra, along with a flag of 2 under its
        // own key.
        intent.putExtra("router", url);
        intent.putExtra("INTENT_EXTRA_KEY_HOME_IS_VIDEO_TEXT", 2);
        getContext().startActivity(intent);
    }


    /**
     * Looks up the group by visit number first, because the detail route needs its order number.
     * visitType 8 opens the detail right away. For other types, a record whose staff is the
     * current doctor but which has no order number shows a short toast and stops. All other
     * records open the detail.
     */
    public void getChat(final VideoInquiry mVideoInquiry, boolean isEnd) {
        TitanDoctorNetUtil.getGroupId(mVideoInquiry.visitNumber, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                GroupIdInquiry groupIdInquiry = (GroupIdInquiry) data;
                if (groupIdInquiry == null)
                    return;
                if (mVideoInquiry.visitType == 8) {
                    getPaintDetail(mVideoInquiry, groupIdInquiry);
                    return;
                }

                DoctorDetail doctorDetail = mVideoInquiry.staffInfo;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (doctorDetail != null && doctorDetail.id.equals(userInfo.doctorId)) {
                    if (groupIdInquiry.orderNo == null || groupIdInquiry.orderNo.length()==0) {
                        ToastUtil.toastShortMessage("IM通道没有创建，目前不能进行接诊");
                        return;
                    }
                }
                getPaintDetail(mVideoInquiry, groupIdInquiry);

            }

            @Override
            public void onError(String errorCode, int status, String message) {
                // A failed lookup shows the server message as a long toast and opens nothing.
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Acts only on the reject message whose payload is a String; that string is parsed as JSON
     * into a Reject, and a null result is ignored.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        if (getContext() == null)
            return;

        if ("WaitSenceRejectInterrogation".equals(event.getMsg())) {
            if (event.getContext() instanceof String) {
                String body = (String) event.getContext();
                Reject reject = new Gson().fromJson(body, Reject.class);
                if (reject == null)
                    return;
                onSure(reject);
            }
        }
    }



    /**
     * Sends a refusal built from the reject's order number and message. On success it refreshes
     * the list from the first page; a failure leaves the list as it is.
     */
    public void onSure(Reject reject){
        TeletextRequest refuseTeletextRequest = new TeletextRequest(reject.orderNo, reject.message);
        TeletextNetUtil.refuseTeletext(getContext(), refuseTeletextRequest, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                onRefresh();
            }

            @Override
            public void onError(String errorCode, int status, String message) {
            }
        });
    }


    /**
     * Registration is tied to attachment, so reject notifications are handled only while the view
     * is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach, which pairs with the register call on attach.
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops when the user is uncertified, when every record has been loaded, when the total is
     * zero, when fewer than ten records are held, or when the last page was empty. Otherwise the
     * offset moves forward by ten. For example, with totalCount 25, 20 held and a full last page,
     * page becomes 20; that fetch returns 5, the list reaches 25 and the next call stops.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!isCenStatus())
            return;
        if (totalCount == videoInquiryList.size() && totalCount > 0) {
            return;
        }
        if (totalCount == 0)
            return;
        if (videoInquiryList.size() < 10)
            return;
        if (videoListEvery.size() == 0)
            return;
        // page is used as a record offset, not a page number, so it grows by the page size of ten.
        page = page + 10;
        if (request != null)
            request.offset = page;
        getDate();
    }

}
