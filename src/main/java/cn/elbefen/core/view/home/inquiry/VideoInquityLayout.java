/*
 * Shows a paged list of video inquiries for the logged-in doctor. A setter picks videoType and the
 * mode, then getDate sends an InquiryRequest through TitanDoctorNetUtil. The success callback
 * merges each page into videoInquiryList and switches between the LoadStatusView and the
 * RecyclerView. Pull-to-refresh resets page to 0 and load-more advances it by 10, and both are
 * gated on certification status. Item taps resolve a group id and open either the web record
 * detail or ChatRoomActivity. The give action asks for confirmation, reopens IM and then opens the
 * chat.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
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
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.adapter.VideoInquityAdater;
import cn.elbefen.core.module.home.onlineinquiry.VideoInquiry;
import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.view.dialog.TeletextTipsDialog;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import cn.elbefen.sso.Constant;

public class VideoInquityLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, LoadStatusView.CallBack
        , VideoInquityAdater.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView view_video_inquiry_list;
    private LoadStatusView load_status_view;
    private SwipeRefreshLayout swipe_layout;
    private VideoInquityAdater mVideoInquityAdater;
    /**
     * Rows gathered across all pages; cleared only when a response for page 0 arrives.
     */
    private List<VideoInquiry> videoInquiryList = new ArrayList<>();
    /**
     * Sent as the request's page argument. It goes 0, 10, 20… because each load-more adds 10 and a
     * refresh resets it to 0.
     */
    private int page = 0;
    /**
     * Stays 6 until a setter replaces it; getDate uses it to choose the request form.
     */
    private int videoType = 6;
    /**
     * Total reported by the latest successful response; onLoadMoreRequested compares it with the
     * loaded row count.
     */
    private int totalCount = 0;
    /**
     * Set to true by setHomeDate and never cleared. Once set, setDate skips the loading view and
     * onItemClick ignores taps.
     */
    private boolean isHome = false;
    /**
     * Holds only the rows from the latest response; load-more stops when this is empty.
     */
    private List<VideoInquiry> videoListEvery = new ArrayList<>();
    public boolean isOnlineConsul = false;
    /**
     * Set only by setOnline and null until then; getDate sends it only for types 5, 6 and 7.
     */
    private int[] appointmentStates;

    public VideoInquityLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public VideoInquityLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public VideoInquityLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Keeps the current page value. Outside home mode it shows the loading view in place of the
     * list before fetching.
     */
    public void setDate(int videoType) {
        this.videoType = videoType;
        if (!isHome) {
            load_status_view.setVisibility(VISIBLE);
            view_video_inquiry_list.setVisibility(GONE);
            load_status_view.showLoadingViewIfNeeded();
        }
        getDate();
    }

    public void setHomeDate(int videoType) {
        this.videoType = videoType;
        isHome = true;
        getDate();
    }

    /**
     * Also marks the layout as online-consult. The given states only affect requests when
     * videoType is 5, 6 or 7.
     */
    public void setOnline(int videoType, int[] states) {
        this.videoType = videoType;
        isOnlineConsul = true;
        this.appointmentStates = states;
        getDate();
    }

    /**
     * This view registers itself as the listener for pull-to-refresh, LoadStatusView retry, item
     * clicks and load-more.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_video_inquiry, this);
        view_video_inquiry_list = findViewById(R.id.view_video_inquiry_list);
        load_status_view = findViewById(R.id.load_status_view);
        swipe_layout = findViewById(R.id.swipe_layout);

        view_video_inquiry_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mVideoInquityAdater = new VideoInquityAdater(getContext());
        view_video_inquiry_list.setAdapter(mVideoInquityAdater);

        swipe_layout.setOnRefreshListener(this);
        load_status_view.setCallBack(this);
        mVideoInquityAdater.setOnItemClickListener(this);
        mVideoInquityAdater.setOnLoadMoreListener(this, view_video_inquiry_list);
    }

    public void getDate() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // Default request with page size 10. The type-specific branches below replace it.
        InquiryRequest request = new InquiryRequest(videoType, userInfo.doctorId, page, 10);
        // Captures the page this request is for, so the callback can tell a refresh from a
        // load-more even if page changes before the response arrives.
        final int requestPage = page;
        // Type 1 sends a fixed state list plus a trailing argument of 1.
        if (videoType == 1) {
            int[] states = new int[]{-5, -3, -2, -1, 1, 2, 3, 4};
            request = new InquiryRequest(videoType, userInfo.doctorId, page, 10, states, 1);
        }
        if (videoType == 7) {
            request = new InquiryRequest(videoType, userInfo.doctorId, page, 10, appointmentStates);
        }
        // Types 5 and 6 use the same request form as type 7, carrying the states set by setOnline.
        if (videoType == 5 || videoType == 6) {
            request = new InquiryRequest(videoType, userInfo.doctorId, page, 10, appointmentStates);
        }
        TitanDoctorNetUtil.getVideoInquiryList(request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                //填充数据
                InquiryEntity inquiryEntity = (InquiryEntity) data;
                if (inquiryEntity == null) {
                    return;
                }
                // Only a page-0 response clears the list, so a refresh replaces the rows while a
                // load-more appends to them.
                if (requestPage == 0) {
                    videoInquiryList.clear();
                }
                totalCount = inquiryEntity.totalCount;
                List<VideoInquiry> resultList = inquiryEntity.resultList;
                VideoInquityLayout.this.videoInquiryList.addAll(resultList);

                // Replaced on every success so that load-more can see whether the last page came
                // back empty.
                videoListEvery.clear();
                videoListEvery.addAll(resultList);

                if (load_status_view == null) {
                    return;
                }
                if (view_video_inquiry_list == null) {
                    return;
                }
                if (load_status_view == null) {
                    return;
                }
                if (swipe_layout == null) {
                    return;
                }

                // With no rows at all the empty view is shown; otherwise the whole accumulated
                // list, not only this page, is handed to the adapter.
                if (VideoInquityLayout.this.videoInquiryList.size() == 0) {
                    load_status_view.setVisibility(VISIBLE);
                    view_video_inquiry_list.setVisibility(GONE);
                    load_status_view.showEmptyViewIfNeeded();
                }
                if (VideoInquityLayout.this.videoInquiryList.size() > 0) {
                    mVideoInquityAdater.addRest(VideoInquityLayout.this.videoInquiryList);
                    load_status_view.setVisibility(GONE);
                    view_video_inquiry_list.setVisibility(VISIBLE);
                }

                // After every success both the pull spinner and the load-more footer are stopped.
                swipe_layout.setRefreshing(false);
                mVideoInquityAdater.loadMoreComplete();
            }

            @Override
            public void onError(String errorCode, int code, String message) {
                if (load_status_view == null) {
                    return;
                }
                if (view_video_inquiry_list == null) {
                    return;
                }

                if (load_status_view == null) {
                    return;
                }

                if (swipe_layout == null) {
                    return;
                }
                // Any error replaces the list with the error view, even when earlier pages are
                // loaded; its retry leads back to onRefresh.
                load_status_view.setVisibility(VISIBLE);
                load_status_view.showErrorViewIfNeeded();
                view_video_inquiry_list.setVisibility(GONE);
                swipe_layout.setRefreshing(false);
            }
        });

    }

    /**
     * Refresh and load-more only proceed when ApplicationImpl.getCerStatus() is
     * STATUS_CERTIFICATION_SUCCESS. Otherwise the spinner is stopped here, so a pull does not leave
     * it spinning.
     */
    public boolean isCenStatus() {
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS) {
            return true;
        } else {
            swipe_layout.setRefreshing(false);
            return false;
        }
    }

    @Override
    public void onRefresh() {
        if (!isCenStatus()) {
            return;
        }
        // Resetting page to 0 means the next successful response clears the accumulated rows.
        this.page = 0;
        getDate();

        if (isHome) {
        }

    }

    @Override
    public void onLoadStatusRefresh() {
        // The LoadStatusView retry takes the same path as a pull, including the certification
        // check.
        onRefresh();
    }

    /**
     * Taps are ignored in home mode, for a null item and for visitType 1. Otherwise getChat runs
     * with isSend false, so an appointmentState of 4 opens the record detail instead of the chat.
     */
    @Override
    public void onItemClick(VideoInquiry mVideoInquiry) {
        if (isHome) {
            return;
        }
        if (mVideoInquiry == null) {
            return;
        }
        if (mVideoInquiry == null) {
            return;
        }
        if (mVideoInquiry.visitType == 1) {
            return;
        }
        getChat(mVideoInquiry, false);
    }

    @Override
    public void onSendGive(VideoInquiry mVideoInquiry) {
        reOpenIm(mVideoInquiry);
    }

    /**
     * The prompt depends on visitType: one text for 7, another for 5 or 6, and an empty prompt for
     * other types. The dialog's confirm callback reopens IM on the server, and its onError
     * callback is left empty.
     */
    public void reOpenIm(VideoInquiry mVideoInquiry) {
        if (mVideoInquiry == null) {
            return;
        }
        String tips = "";
        if (mVideoInquiry.visitType == 7) {
            tips = "是否赠送一次免费咨询？";
        }
        if (mVideoInquiry.visitType == 5 || mVideoInquiry.visitType == 6) {
            tips = "是否赠送一次免费问诊？";
        }

        TeletextTipsDialog teletextTipsDialog = new TeletextTipsDialog(getContext(), "", tips, "取消", "赠送", new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The chat opens with isSend true only after the server call succeeds; a failure
                // shows the server's message in a toast.
                TeletextNetUtil.reOpenIm(mVideoInquiry.visitNumber, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        VideoInquityLayout.this.getChat(mVideoInquiry, true);
                    }

                    @Override
                    public void onError(String errorCode, int code, String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onError(String errorCode, int code, String message) {

            }
        });
        teletextTipsDialog.show();
    }

    /**
     * Builds a router path for WebViewActivity from the inquiry fields, the group's orderNo and
     * the doctor id. selectType and isFirstEnter are fixed at 1, and isOrderManage reuses
     * visitType. It returns silently when no user is logged in.
     */
    public void getPaintDetail(VideoInquiry video, GroupIdInquiry inquiryGroupId) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) {
            return;
        }
        String path = String.format("/mypatient/recordsdetail?visitNumber=%s&everJK=4p3yhv3kbgr&patientId=%s&selectType=%s&orgId=%s&orderNo=%s&visitType=%s&id=%s&doctorId=%s&isFirstEnter=%s&isOrderManage=%s",
                video.visitNumber, video.patientId, 1, video.organId, inquiryGroupId.orderNo, video.visitType, video.id, userInfo.doctorId, 1, video.visitType);
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("router", path);
        getContext().startActivity(intent);
    }

    /**
     * Looks up the group by visitNumber and then decides in order: a null result does nothing, an
     * empty orderNo shows a toast, appointmentState -1 opens the detail, and state 4 opens the
     * detail unless isSend is true. Every other case opens the group chat. For example, state 4
     * reached from onSendGive opens the chat, while the same state from a plain tap opens the
     * detail.
     */
    public void getChat(VideoInquiry mVideoInquiry, boolean isSend) {
        TitanDoctorNetUtil.getGroupId(mVideoInquiry.visitNumber, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                GroupIdInquiry inquiryGroupId = (GroupIdInquiry) data;
                if (inquiryGroupId == null) {
                    return;
                }
                if (inquiryGroupId.orderNo == null || inquiryGroupId.orderNo.length() == 0) {
                    ToastUtil.toastShortMessage("目前状态不能进行会话");
                    return;
                }

                if (mVideoInquiry.appointmentState == -1) {
                    getPaintDetail(mVideoInquiry, inquiryGroupId);
                    return;
                }

                if (mVideoInquiry.appointmentState == 4 && !isSend) {
                    getPaintDetail(mVideoInquiry, inquiryGroupId);
                    return;
                }

                // The group conversation id is the orderNo; the ChatInfo is passed as a
                // Serializable extra under the key "ChatInfo".
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(inquiryGroupId.orderNo);
                chatInfo.setChatName(mVideoInquiry.patientName);
                chatInfo.setPatientId(mVideoInquiry.patientId);
                chatInfo.setVisitNumber(mVideoInquiry.visitNumber);
                Intent intent = new Intent();
                intent.setClass(getContext(), ChatRoomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ChatInfo", chatInfo);
                intent.putExtras(bundle);
                getContext().startActivity(intent);

            }

            @Override
            public void onError(String errorCode, int code, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks run in order and each one ends load-more: all rows loaded, a total of zero, fewer
     * than 10 rows in all, or an empty last page. For example, with totalCount 25 and 10 rows
     * loaded, page goes from 0 to 10 and the next page is fetched; once 25 rows are loaded,
     * load-more ends.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!isCenStatus()) {
            return;
        }
        if (totalCount == videoInquiryList.size() && totalCount > 0) {
            mVideoInquityAdater.loadMoreEnd();
            return;
        }
        if (totalCount == 0) {
            mVideoInquityAdater.loadMoreEnd();
            return;
        }
        if (videoInquiryList.size() < 10) {
            mVideoInquityAdater.loadMoreEnd();
            return;
        }
        // An empty last page stops paging even if totalCount reports more rows.
        if (videoListEvery.size() == 0 ) {
            mVideoInquityAdater.loadMoreEnd();
            return;
        }

        page += 10;
        getDate();
    }
}
