/*
 * Shows a list of video consultations in an inflated layout, filtered by a page type and a chat
 * type taken from the fragment's arguments. onActivityCreated reads those arguments, finds the
 * list view and calls setAppointment. setAppointment turns the page type into an array of status
 * codes and passes it, with the chat type, to setOnline. onHiddenChanged runs the same mapping
 * each time the fragment is shown again, so the list reloads on every show. Arguments must be set
 * before the fragment is created, because the result of getArguments() is used without a null
 * check.
 */
package cn.elbefen.core.fragment.inquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.inquiry.OnLineLookInquityLayout;

public class VideoInquiryFragment extends Fragment {
    //视频问诊页面类型
    public static final String VIDEOTYPE = "videoType";
    //是否是在线问诊
    public static final String ISONLINECONSUL = "isOnlineConsul";
    //doctorchat_type 问诊类型
    public static final String CHAT_TYPE = "chattype";
    private OnLineLookInquityLayout video_inquiry_Layout;
    //视频问诊页面类型 0全部 1待预约 2进行中 3已结束 4已取消
    private int videoType = 5;
    private boolean isOnlineConsul = false;
    private int chattype = 7;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定布局
        return inflater.inflate(R.layout.fragment_video_inquiry, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so a bundle without VIDEOTYPE ends up on the
        // all-statuses branch, not on the default of 5. getBoolean falls back to false in the same
        // way.
        videoType = getArguments().getInt(VIDEOTYPE);
        isOnlineConsul = getArguments().getBoolean(ISONLINECONSUL);
        chattype = getArguments().getInt(CHAT_TYPE);
        video_inquiry_Layout = getView().findViewById(R.id.video_inquiry_Layout);
        // If the layout has no view with this id, nothing is loaded. onHiddenChanged makes the
        // same check before reloading.
        if (video_inquiry_Layout == null) return;
        setAppointment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * fragment显示和消失时会调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload, with the page type and chat type stored
        // when the fragment was created.
        if (!hidden) {
            if (video_inquiry_Layout == null) return;
            setAppointment();
        }
    }


    //视频问诊页面类型 0全部 1待预约 2进行中 3已结束 4已取消
    public void setAppointment() {
        // For example, videoType 2 sends {2} and videoType 0 sends {-1, 1, 2, 3, 4}. Any other
        // value sends no request and leaves the list as it is.
        if (videoType == 0) {
            video_inquiry_Layout.setOnline(chattype, new int[]{-1, 1, 2, 3, 4});
        }
        if (videoType == 1) {
            video_inquiry_Layout.setOnline(chattype, new int[]{1});
        }
        if (videoType == 2) {
            video_inquiry_Layout.setOnline(chattype, new int[]{2});
        }
        if (videoType == 3) {
            video_inquiry_Layout.setOnline(chattype, new int[]{3});
        }
        if (videoType == 4) {
            video_inquiry_Layout.setOnline(chattype, new int[]{4});
        }
    }
}
