/*
 * Shows a paged list of the logged-in doctor's inquiries and switches between that list and a
 * load-status view for the empty and error cases. Rows are fetched ten at a time through
 * TitanDoctorNetUtil. The host drives paging over EventBus: a load-more event moves the item
 * offset forward, a refresh event resets it to zero, and each finished load-more is reported back
 * as MSG_HOME_LOAD_COMPLETE. Tapping a row looks up its order and opens a record-detail web page.
 * Reject and accept events either refuse the order and reload the list, or open a chat room.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.adapter.HomeFooterInquityAdater;
import cn.elbefen.core.module.home.onlineinquiry.VideoInquiry;
import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.inquiry.HomeFooterOnLineRequest;
import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.core.net.Request.TeletextRequest;
import cn.elbefen.core.view.home.HomeListView;
import cn.elbefen.core.view.home.chatRoom.service.OnChatPatientListener;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomFactory;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.entity.Reject;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import cn.elbefen.sso.Constant;

/**
 * Acts as the retry callback of its LoadStatusView and as the row-click listener of its adapter;
 * both are wired in initWidget.
 */
public class HomeFooterInquityLayout extends FrameLayout implements LoadStatusView.CallBack, HomeFooterInquityAdater.OnItemClickListener {

    private HomeListView view_video_inquiry_list;
    private LoadStatusView load_status_view;
    private HomeFooterInquityAdater mVideoInquityAdater;
    /**
     * Holds every row loaded since the last first-page response; its size is compared with
     * totalCount to decide whether more pages exist.
     */
    private List<VideoInquiry> videoInquiryList = new ArrayList<>();
    /**
     * The total the server reported in the last successful response, passed on to
     * mOnThcCountListener.
     */
    public int totalCount;
    /**
     * An item offset rather than a page index: it steps by 10, the page size sent in getDate, so
     * the third load asks from offset 20.
     */
    private int page = 0;
    private Integer[] videoType = {};
    private String selectYear = "";
    private boolean isHome = false;

    /**
     * Holds only the rows of the most recent response and is replaced on each success.
     */
    private List<VideoInquiry> videoListEvery = new ArrayList<>();
    private int[] appointmentStates = {1, 2, 3, 4};
    private int[] statisticsTHCStates = {};
    private VideoInquiry mVideoInquiry;

    public HomeFooterInquityLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomeFooterInquityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomeFooterInquityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Replaces all filters, then resets the offset and clears the accumulated rows before
     * fetching, so rows from the old filters are never mixed with the new ones.
     */
    public void setDate(Integer[] videoType, String year, int[] appointmentStates, int[] statisticsTHCStates) {
        this.videoType = videoType;
        this.selectYear = year;
        this.appointmentStates = appointmentStates;
        this.statisticsTHCStates = statisticsTHCStates;
        view_video_inquiry_list.setFocusable(false);
        page = 0;
        videoInquiryList.clear();
        getDate(appointmentStates);
    }


    /**
     * Every constructor calls this, so the list, the status view and the adapter exist before any
     * other method uses them.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_home_video_image_inquiry, this);
        view_video_inquiry_list = findViewById(R.id.view_video_inquiry_list);
        load_status_view = findViewById(R.id.load_status_view);
        mVideoInquityAdater = new HomeFooterInquityAdater(getContext());
        view_video_inquiry_list.setAdapter(mVideoInquityAdater);
        load_status_view.setCallBack(this);
        mVideoInquityAdater.setOnItemClickListener(this);
    }

    /**
     * Shows the empty view without sending any request.
     */
    public void setNoHomeList() {
        if (null == load_status_view) {
            return;
        }
        if (null == view_video_inquiry_list) {
            return;
        }
        load_status_view.setVisibility(VISIBLE);
        view_video_inquiry_list.setVisibility(GONE);
        load_status_view.showEmptyViewIfNeeded();
    }


    /**
     * Requests page size 10 from the current offset, using the logged-in user's doctorId and the
     * stored year, type and THC filters.
     */
    public void getDate(int[] appointmentStates) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // Captures the offset at send time, because page may change before the reply arrives; the
        // callbacks use it to tell a first-page reply from a load-more reply.
        final int asked = page;
        TitanDoctorNetUtil.getVideoInquiryList(new HomeFooterOnLineRequest(userInfo.doctorId,
                page, 10, selectYear, videoType, appointmentStates, statisticsTHCStates), new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                InquiryEntity inquiryEntity = (InquiryEntity) object;
                if (null == inquiryEntity) {
                    return;
                }
                // Clearing happens here rather than before the request, so a refresh keeps showing
                // the old rows until the new first page arrives.
                if (asked == 0) {
                    videoInquiryList.clear();
                }
                totalCount = inquiryEntity.totalCount;
                List<VideoInquiry> resultList = inquiryEntity.resultList;
                if (null == resultList) {
                    return;
                }
                // Appends the new rows, then hands the whole accumulated list to the adapter
                // through addRest.
                videoInquiryList.addAll(resultList);
                videoListEvery.clear();
                videoListEvery.addAll(resultList);
                if (null == load_status_view) {
                    return;
                }
                if (null == view_video_inquiry_list) {
                    return;
                }
                // With no rows at all the empty view replaces the list; any rows make the list
                // visible and hide the status view.
                if (videoInquiryList.size() == 0) {
                    load_status_view.setVisibility(VISIBLE);
                    view_video_inquiry_list.setVisibility(GONE);
                    load_status_view.showEmptyViewIfNeeded();
                }
                if (videoInquiryList.size() > 0) {
                    mVideoInquityAdater.addRest(videoInquiryList);
                    load_status_view.setVisibility(GONE);
                    view_video_inquiry_list.setVisibility(VISIBLE);
                }
                // Runs only when resultList is non-null, so a response with no list skips the
                // count update.
                if (null != mOnThcCountListener) {
                    mOnThcCountListener.onCount(totalCount);
                }
                Log.d("加载完成", "=====");
                // Only load-more replies post the completion event; a first-page reply does not.
                if (asked > 0) {
                    loadComplete();
                }
            }

            @Override
            public void onError(String errorCode, int responseCode, String errorMessage) {
                if (null == load_status_view) {
                    return;
                }
                if (null == view_video_inquiry_list) {
                    return;
                }
                if (null == load_status_view) {
                    return;
                }
                // A failed load-more rolls the offset back only if no newer request has moved it:
                // with asked = 20 and page still 20, page becomes 10, so the next load-more asks
                // for 20 again. The rows already shown stay in place.
                if (asked > 0) {
                    if (page == asked) {
                        page = asked - 10;
                    }
                    loadComplete();
                    return;
                }
                // Only a failed first page swaps the list for the error view.
                load_status_view.setVisibility(VISIBLE);
                load_status_view.showErrorViewIfNeeded();
                view_video_inquiry_list.setVisibility(GONE);
            }
        });

    }


    /**
     * The host listens for this event to end its load-more indicator.
     */
    public void loadComplete() {
        EventBus.getDefault().post(new NotifyEvent("MSG_HOME_LOAD_COMPLETE", ""));
    }


    /**
     * Returns true only when the application's certification status equals the success constant.
     */
    public boolean isCenStatus() {
        boolean isCen = false;
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS) {
            isCen = true;
        }
        return isCen;
    }

    /**
     * An uncertified user gets the error view and no request; otherwise loading restarts at offset
     * 0.
     */
    public void onRefresh() {
        if (null == load_status_view) {
            return;
        }
        if (null == view_video_inquiry_list) {
            return;
        }
        if (!isCenStatus()) {
            load_status_view.setVisibility(VISIBLE);
            load_status_view.showErrorViewIfNeeded();
            view_video_inquiry_list.setVisibility(GONE);
        } else {
            page = 0;
            getDate(appointmentStates);
        }
    }

    /**
     * Called when the user retries from the load-status view.
     */
    @Override
    public void onLoadStatusRefresh() {
        onRefresh();
    }

    @Override
    public void onItemClick(VideoInquiry videoInquiry) {
        if (isHome) {
            return;
        }

        if (null == videoInquiry) {
            return;
        }

        mVideoInquiry = videoInquiry;
        if (null == mVideoInquiry) {
            return;
        }
        if (mVideoInquiry.visitType == 1) {
            return;
        }

        getChat(mVideoInquiry);
    }

    /**
     * Builds a web router path whose query takes the visit, patient, organ, inquiry and doctor ids
     * from the row and the user, and the order number from the group lookup. selectType and
     * isFirstEnter are fixed at 1, and visitType is sent both as visitType and as isOrderManage.
     * Does nothing when no user is logged in.
     */
    public void getPaintDetail(VideoInquiry videoInquiry, GroupIdInquiry groupIdInquiry) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (null == userInfo) {
            return;
        }
        String router = String.format("/mypatient/recordsdetail?visitNumber=%s&everJK=4p3yhv3kbgr&patientId=%s&selectType=%s&orgId=%s&orderNo=%s&visitType=%s&id=%s&doctorId=%s&isFirstEnter=%s&isOrderManage=%s",
                videoInquiry.visitNumber, videoInquiry.patientId, 1, videoInquiry.organId, groupIdInquiry.orderNo,
                videoInquiry.visitType, videoInquiry.id, userInfo.doctorId,
                1, videoInquiry.visitType);
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("router", router);
        intent.putExtra("INTENT_EXTRA_KEY_HOME_IS_VIDEO_TEXT", 1);
        getContext().startActivity(intent);
    }

    /**
     * Looks up the group data for the row's visit number. A null or empty orderNo shows a short
     * toast and stops; a network error shows the server message in a long toast.
     */
    public void getChat(final VideoInquiry videoInquiry) {
        if (null == videoInquiry) {
            return;
        }
        TitanDoctorNetUtil.getGroupId(videoInquiry.visitNumber, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                GroupIdInquiry groupIdInquiry = (GroupIdInquiry) object;
                if (null == groupIdInquiry) {
                    return;
                }
                if (groupIdInquiry.orderNo == null || groupIdInquiry.orderNo.length() == 0) {
                    ToastUtil.toastShortMessage("目前状态不能进行会话");
                    return;
                }
                getPaintDetail(videoInquiry, groupIdInquiry);
            }

            @Override
            public void onError(String errorCode, int responseCode, String errorMessage) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Subscribes only while attached, so detached layouts stop receiving paging and chat events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Uses the default EventBus thread mode, so it runs on the posting thread whatever its name
     * says. Each message is checked on its own, and events whose payload is not a String are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        if ("SenceRejectInterrogation".equals(event.getMsg())) {
            if (event.getContext() instanceof String) {
                String triageObj = (String) event.getContext();
                // The reject payload is JSON parsed into a Reject; a null result stops here.
                Reject reject = new Gson().fromJson(triageObj, Reject.class);
                if (null == reject) {
                    return;
                }
                getReject(reject);
            }
        }

        if ("SenceAcceptInterrogation".equals(event.getMsg())) {  //接受问诊
            if (event.getContext() instanceof String) {
                String senceAcceptObj = (String) event.getContext();
                getReceve(senceAcceptObj);
            }
        }

        if ("MSG_HOME_LOAD_MORE".equals(event.getMsg())) {
            // Equal counts mean every row is loaded: with totalCount 25, three loads of 10, 10 and
            // 5 give 25, so the host is told no further load is needed.
            if (totalCount == videoInquiryList.size()) {
                EventBus.getDefault().post(new NotifyEvent("MSG_HOME_LOAD_NO_NEED", ""));
            } else {
                page = page + 10;
                getDate(appointmentStates);
            }
        }

        if ("MSG_HOME_REFRESE_THC".equals(event.getMsg())) {
            page = 0;
            getDate(appointmentStates);
        }
    }

    /**
     * Skips the refusal when the view has no context.
     */
    public void getReject(Reject reject) {
        if (null == getContext()) {
            return;
        }
        onSure(reject);
    }

    /**
     * 接受问诊
     *
     * @param senceAcceptObj
     */
    public void getReceve(String senceAcceptObj) {
        OnChatRoomTypeService chatTypeService = OnChatRoomFactory.getChatRoomService(senceAcceptObj);
        if (null == chatTypeService) {
            return;
        }
        chatTypeService.setOnChatPatientListener(new OnChatPatientListener() {
            @Override
            public void onSuccess(ChatInfo mChatInfo) {
                try {
                    // After one second it posts the two finish events, then starts
                    // ChatRoomActivity with the ChatInfo as a Serializable extra.
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application
                    // context rather than an activity.
                    Thread.sleep(1000);
                    EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_FINISH_H5", ""));
                    EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_FINISH_SYS", ""));
                    Intent intent = new Intent();
                    intent.setClass(ApplicationImpl.getAppContext(), ChatRoomActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ChatInfo", mChatInfo);
                    intent.putExtras(bundle);
                    ApplicationImpl.getAppContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("===>", "111==> " + e.getMessage());
                }
            }

            @Override
            public void onFail() {
            }
        });
        chatTypeService.getChatInfo(senceAcceptObj);
    }


    /**
     * Sends the order number and reject message as a refusal. On success the list reloads from
     * offset 0 through onRefresh; errors are ignored.
     */
    public void onSure(Reject reject) {
        TeletextNetUtil.refuseTeletext(getContext(), new TeletextRequest(reject.orderNo, reject.message), new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                onRefresh();
            }

            @Override
            public void onError(String errorCode, int responseCode, String errorMessage) {

            }
        });

    }

    /**
     * Holds a single listener; setOnThcCountListener replaces any earlier one.
     */
    public OnThcCountListener mOnThcCountListener;

    /**
     * Receives the server's total count after each successful fetch that returns a list.
     */
    public interface OnThcCountListener {
        void onCount(int count);
    }

    public void setOnThcCountListener(OnThcCountListener onThcCountListener) {
        this.mOnThcCountListener = onThcCountListener;
    }

}
